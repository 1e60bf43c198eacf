/*
 * Gives the pipeline the same MemoryCacheParams object on every get call, fixed when ImageConfig
 * builds the supplier from its bitmap cache limits.
 */
package com.fenravo.oa.image;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
	final MemoryCacheParams params;

	MemoryCacheParamsSupplier(MemoryCacheParams params) {
		this.params = params;
	}

	public MemoryCacheParams getParams() {
		return params;
	}

	@Override
	public MemoryCacheParams get() {
		return getParams();
	}
}
