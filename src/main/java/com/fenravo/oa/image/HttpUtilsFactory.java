/*
 * Lazily builds one shared e on the first call, under the class lock, and hands that same object
 * to every later caller. The configuration calls run only at creation, with 25000, "UTF-8", 10, 2
 * and timeout as their arguments.
 */
package com.fenravo.oa.image;

import com.lidroid.xutils.e;

public class HttpUtilsFactory {

	private static e httpUtils;

	private static int timeout = 25000;

	public static synchronized e getHttpUtils(){
		if(httpUtils == null){
			httpUtils = new e(25000);
			httpUtils.b(25000);
			httpUtils.a("UTF-8");
			httpUtils.e(10);
			httpUtils.d(2);
			httpUtils.c(timeout);
		}
		return httpUtils;
	}
}
