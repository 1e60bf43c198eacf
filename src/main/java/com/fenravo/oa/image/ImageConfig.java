/*
 * Builds the image pipeline configuration once and caches it for the process. The network fetcher
 * is a NetworkFetcher. The bitmap memory cache is capped at a third of the JVM's maximum heap. The
 * main disk cache lives under a directory on external storage named after AppConfig.APP_DIR, which
 * createCacheFile creates on demand.
 */
package com.fenravo.oa.image;

import android.content.Context;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import com.fenravo.oa.config.AppConfig;
import com.fenravo.oa.net.fetcher.NetworkFetcher;

import java.io.File;

public class ImageConfig {

	/**
	 * 可用的最大内存数
	 */
	private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();

	/**
	 * 图片缓存大小为最大内存的1/3
	 */
	public static final int cacheSize = maxMemory / 3;

	/**
	 * Once built, later calls return it unchanged and ignore the context they are given.
	 */
	private static ImagePipelineConfig pipelineConfig;


	public static ImagePipelineConfig getImagePipelineConfig(Context context) {
		if (pipelineConfig == null) {
			ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);
			builder.setNetworkFetcher(new NetworkFetcher(context));
			// When the build fingerprint is "robolectric", a heap-backed pool factory is used
			// instead of the default.
			if ("robolectric".equals(android.os.Build.FINGERPRINT)) builder.setPoolFactory(new com.facebook.imagepipeline.memory.HeapPoolFactory());
			configureBuilder(builder, context);
			pipelineConfig = builder.build();
		}
		return pipelineConfig;
	}

	/**
	 * Creates the directory cacheFile and any missing parents if needed, ignoring the mkdirs
	 * result, then returns a File for fileName inside it.
	 */
	public static File createCacheFile(String cacheFile, String fileName) {
		File file = new File(cacheFile);
		if (!file.exists()) {
			file.mkdirs();
		}
		return new File(cacheFile, fileName);
	}

	private static void configureBuilder(ImagePipelineConfig.Builder builder, Context context) {

		// Both byte limits equal cacheSize and both entry counts are unbounded; with a 192 MB
		// maximum heap, cached and evictable bitmaps may each use 64 MB.
		MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(

				cacheSize, // 内存缓存中总图片的最大大小,以字节为单位。
				Integer.MAX_VALUE, // 内存缓存中图片的最大数量。
				cacheSize, // 内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
				Integer.MAX_VALUE, // 内存缓存中准备清除的总图片的最大数量。

				Integer.MAX_VALUE); // 内存缓存中单个图片的最大大小。

		// The disk cache uses a "cache" folder under the external app directory and is capped at
		// 314572800 bytes, which is 300 MiB.
		builder.setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(
				bitmapCacheParams))
				.setMainDiskCacheConfig(DiskCacheConfig.newBuilder()
						.setBaseDirectoryPath(getDiskCacheDir(context)) // Cache的路径
						.setBaseDirectoryName("cache") // Cache的目录名
						.setMaxCacheSize(314572800L) // Cache的总大小
						.build());
	}

	public static File getDiskCacheDir(Context context) {
		final String BIG_PHOTO_CACHE = "/" + AppConfig.APP_DIR + "/";

		String externalPath = Environment.getExternalStorageDirectory().getPath();
		// The empty file name makes the returned File point at the app directory itself, which
		// createCacheFile has just ensured exists.
		return createCacheFile(externalPath + BIG_PHOTO_CACHE, "");
	}
}
