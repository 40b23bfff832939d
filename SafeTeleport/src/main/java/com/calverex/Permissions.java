/*
 * Holds the permission node for reloading, which the SafeTeleport command's handler checks.
 */
package com.calverex;

import org.bukkit.permissions.Permission;

public class Permissions {
public Permission Reload = new Permission("st.reload");
}
