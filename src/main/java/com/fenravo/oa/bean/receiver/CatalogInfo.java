/*
 * Holds a status code and a list of AFolder entries, each pairing an int module value with an int
 * total.
 */
package com.fenravo.oa.bean.receiver;

import java.util.List;

public class CatalogInfo {
	private int status;
	/**
	 * AFolder is a non-static inner class, so each instance is bound to an enclosing CatalogInfo
	 * object and cannot be created without one.
	 */
	private List<AFolder> data;

	public List<AFolder> getData() {
		return data;
	}

	public int getStatus() {
		return status;
	}

	public void setData(List<AFolder> data) {
		this.data = data;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 目录模块类
	 */
	public class AFolder {
		/**
		 * Both fields read 0 until set; no range is checked.
		 */
		private int module;
		private int total;

		public int getModule() {
			return module;
		}

		public int getTotal() {
			return total;
		}

		public void setModule(int module) {
			this.module = module;
		}

		public void setTotal(int total) {
			this.total = total;
		}
	}

}
