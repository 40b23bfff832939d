package com.calverex;

import org.bukkit.permissions.Permission;

/**
 * Each new instance builds its own Permission object for the pjm.reload node.
 */
public class Permissions {
	//Permission node for /PlayerJoinMessage reload
	public Permission Reload=new Permission("pjm.reload");

}
