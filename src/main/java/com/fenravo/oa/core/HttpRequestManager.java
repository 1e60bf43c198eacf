/*
 * Sends GET, POST, DELETE, download and multipart upload requests through one HttpUtils client.
 * Most methods add the saved "access_token" preference as a "token" parameter, but post does not.
 * Responses go to a StartupInitializer built from the caller's ResponseCallback and isDialog flag.
 * Each returned handler is also stored in a static map keyed by isDialog.
 */
package com.fenravo.oa.core;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.image.HttpUtilsFactory;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.net.request.StartupInitializer;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.easemob.chatuidemo.utils.b;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * Story: Http request manager.
 */
public class HttpRequestManager {

    private HttpUtils httpClient;
    private Context context;
    /**
     * Shared by all instances and keyed only by a Boolean, so it holds at most two handlers, and
     * each put replaces the earlier handler under the same key.
     */
    public static Map<Boolean,HttpHandler> handlers;

    public HttpRequestManager(Context context) {
        httpClient = HttpUtilsFactory.getHttpUtils();
        httpClient.a(0);
        this.context = context;
        // Created by the first instance and kept by all later ones.
        if( handlers==null ){
            handlers = new HashMap<Boolean, HttpHandler>();
        }
    }

    /**
     * 添加token
     */
    private RequestParams addToken(RequestParams params) {
        // A null params is replaced with a new RequestParams, so callers of get, download,
        // postWithToken and delete may pass null.
        if (params == null) {
            params = new RequestParams();
        }
        params.a("token", getToken());
        return params;
    }

    private String getToken() {
        // Returns "" when no token has been saved.
        return PrefsUtil.get(context, "access_token", "").toString();
    }
    private void prepareRequest( String url
            ,RequestParams params
            ,HttpMethod method){


    }

    public  HttpHandler<File> download(String url
            ,RequestParams params
            ,String target
            ,RequestCallBack<File> callback ){
        params = addToken(params);

        prepareRequest(url,params, HttpMethod.GET);
        HttpHandler<File> handler = httpClient.download(url
                ,target,params,true,true,callback);
        // Download handlers always go under key true, replacing the handler of the last dialog
        // request.
        handlers.put( true,handler );
        return handler;
    }

    /**
     * 提交附件文件
     */
    public HttpHandler<String> upload(String serverPath, RequestParams params, List<File> file, boolean isDialog, ResponseCallback callback) {
        prepareRequest(serverPath, params, HttpMethod.POST);
        RequestParams httpParams = new RequestParams();
        MultipartEntity multipartEntity = new MultipartEntity();
        List<NameValuePair> list = params.f();
        //设置表单参数
        for (NameValuePair nameValuePair : list) {
            try {
                multipartEntity.addPart(nameValuePair.getName(), new StringBody(nameValuePair.getValue()));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (file != null) {
            for (File imgFile : file) {
                // Every file goes under the same part name "file".
                multipartEntity.addPart("file", new FileBody(imgFile));
                SDLogUtil.debug("file==>" + imgFile.getName());
            }
        }
        httpParams.setBodyEntity(multipartEntity);
        // The token goes into the new httpParams that carries the multipart body, not into the
        // caller's params.
        addToken(httpParams);
        HttpHandler httpHandler = httpClient.send(HttpMethod.POST, serverPath, httpParams,
                new StartupInitializer(context, callback,isDialog));
        handlers.put( isDialog,httpHandler );
        return httpHandler;
    }


    public HttpHandler<String> get(String interfaceUrl, RequestParams params, boolean isDialog, ResponseCallback callback) {
        HttpHandler httpHandler;
        // With no network it shows the network_disable toast and returns null without sending, so
        // callers must handle a null handler.
        if (!b.a(context)) {
            ToastUtil.showToast(ResourceUtil.getString(context, R.string.network_disable));
            return null;
        }
        params = addToken(params);
        prepareRequest( interfaceUrl,params,HttpMethod.GET );
        httpHandler = httpClient.send(HttpMethod.GET, interfaceUrl, params,
                new StartupInitializer(context, callback,isDialog));
        handlers.put( isDialog,httpHandler );
        return httpHandler;
    }

    public HttpHandler<String> uploadFiles(String serverPath, RequestParams params, List<SDFileListEntity> file, boolean isDialog, ResponseCallback listener){
        prepareRequest( serverPath,params,HttpMethod.POST );
        RequestParams httpParams = new RequestParams();
        MultipartEntity multipartEntity = new MultipartEntity();
        List<NameValuePair> list = params.f();
        //设置表单参数
        for (NameValuePair nameValuePair : list) {
            try {
                multipartEntity.addPart(nameValuePair.getName(), new StringBody(nameValuePair.getValue()));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        SDLogUtil.debug("multipartEntity===textleng==" + multipartEntity.getContentLength());
        if (file != null) {
            for (SDFileListEntity imgFile : file) {
                File fff = new File(imgFile.getAndroidFilePath());
                // Files whose source name ends with showImageKey or showRadioKey go under
                // "fileShow", and all others go under "file".
                if(imgFile.getSrcName().endsWith(ServerConfig.showImageKey) || imgFile.getSrcName().endsWith(ServerConfig.showRadioKey)){
                    multipartEntity.addPart("fileShow", new FileBody(fff));
                    SDLogUtil.debug("fileShow srcName==>" + imgFile.getSrcName());
                    SDLogUtil.debug("fileShow androidpath==>" + imgFile.getAndroidFilePath());
                }else{
                    multipartEntity.addPart("file", new FileBody(fff));
                    SDLogUtil.debug("file srcName==>" + imgFile.getSrcName());
                    SDLogUtil.debug("file androidpath==>" + imgFile.getAndroidFilePath());
                }
            }
        }
        SDLogUtil.debug("multipartEntity_length==" + multipartEntity.getContentLength());
        httpParams.setBodyEntity(multipartEntity);
        addToken(httpParams);
        HttpHandler httpHandler = httpClient.send(HttpMethod.POST, serverPath, httpParams,
                new StartupInitializer(context, multipartEntity.getContentLength(), listener,isDialog));
        handlers.put( isDialog,httpHandler );
        return httpHandler;
    }


    public HttpHandler<String> post( String serverPath
            ,RequestParams params
            ,boolean isDialog
            ,ResponseCallback listener ){
        // Sends params exactly as given, with no token; postWithToken is the variant that adds it.
        prepareRequest( serverPath,params,HttpMethod.POST );
        HttpHandler httpHandler = httpClient.send(HttpMethod.POST, serverPath, params,
                new StartupInitializer(context, listener,isDialog));
        handlers.put( isDialog ,httpHandler );
        return httpHandler;
    }


	public HttpHandler<String> postWithToken( String serverPath
			, RequestParams params
			,boolean isDialog,ResponseCallback listener ){
		params = addToken(params);
		prepareRequest( serverPath,params,HttpMethod.POST );
		HttpHandler httpHandler = httpClient.send(HttpMethod.POST, serverPath, params,
				new StartupInitializer(context, listener,isDialog));
		handlers.put(isDialog,httpHandler);
		return httpHandler;
	}
    public HttpHandler<String> delete(String serverPath, RequestParams params, boolean isDialog, ResponseCallback listener ) {

        params = addToken( params );
        prepareRequest( serverPath,params,HttpMethod.DELETE );

        HttpHandler httpHandler = httpClient.send(HttpMethod.DELETE, serverPath,params ,
                new StartupInitializer(context, listener,isDialog));
        handlers.put( isDialog,httpHandler );
        return httpHandler;

    }

}
