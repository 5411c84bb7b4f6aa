/*
 * Turns an OkHttp response into the Java type the caller asked for, chosen by an explicit Type, an
 * explicit Class, or the type argument of an anonymous subclass. Plain classes and other types are
 * read straight from the body. LzyResponse wrappers are also checked against their business code.
 * Code 0 passes the object through, and every other code throws IllegalStateException, some only
 * after logging out, refreshing the token, showing a toast or opening another screen.
 */
package com.telnelia.http;

import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.ACache;
import com.telnelia.bean.OauthTokenBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.LoginOAuthModel;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.model.SimpleResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.fenlelin.android.library.utils.AppManager;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>描述：com.lzy.okgo.convert.Converter 的实现类，用于解析服务器返回的数据，解析成我们想要的 Class 类型或者 Java 对象</p>
 * 可以根据自己的业务规则定制请求成功后获取到的 Response 对象的解析施工方案<br>
 * 例如：我们服务器返回的错误状态码，使用什么作为判断条件<br>
 * 和http请求什么时候算是成功，什么时候算是失败（和网络层访问结果无关，此处是业务上的成功与失败）<br>
 * 使用 List &lt; T &gt; 或者 Map&lt; K , V &gt; 需要调用带有 Type 参数的构造函数来构造 JsonConvert<br>
 */


public class JsonConvert<T> implements Converter<T> {

    /**
     * Target type, filled lazily from the subclass's type argument on first conversion and reused
     * on later calls.
     */
    private Type type;
    /**
     * Used only when no Type was given, and it then wins over the generic-superclass lookup.
     */
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * 主要作用是解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz != null)
                return parseClass(response, clazz);
            // With neither Type nor Class given, the target comes from the generic superclass, so
            // this path needs an anonymous subclass such as new JsonConvert<Foo>(){}. A plain new
            // JsonConvert<Foo>() has Object as its superclass, so the ParameterizedType cast
            // cannot succeed.
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        // A ParameterizedType such as LzyResponse<Foo> goes to the business-code path and a plain
        // Class goes to parseClass. Anything else, such as a generic array type, goes to
        // parseType.
        return type instanceof ParameterizedType ? parseParameterizedType(response, (ParameterizedType) type)
                : type instanceof Class ? parseClass(response, (Class<?>) type) : parseType(response, type);
    }

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        T data = null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // String, JSONObject and JSONArray read the whole body as text instead of going through
        // the JsonReader.
        if (rawType == String.class) {
            data = (T) body.string();
        } else if (rawType == JSONObject.class) {
            data = (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            data = (T) new JSONArray(body.string());
        } else {
            // Other classes are streamed from the body's character stream, and the response is
            // closed afterwards.
            data = Convert.fromJson(jsonReader, rawType);
            response.close();
        }
        return data;
    }

    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        T data = null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        data = Convert.fromJson(jsonReader, type);
        response.close();
        return data;
    }

    /**
     * Only LzyResponse wrappers get business-code handling, and the first type argument decides
     * between the Void shortcut and the checked path.
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        T data = null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType();                     //泛型的实际类型
        Type typeArgument = type.getActualTypeArguments()[0];  //泛型的参数
        if (rawType != LzyResponse.class) {
            data = Convert.fromJson(jsonReader, type);
            response.close();
        } else {
            // For LzyResponse<Void> the body is parsed as SimpleResponse and converted, with no
            // code check at all.
            if (typeArgument == Void.class) {
                SimpleResponse SimpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) SimpleResponse.toLzyResponse();
            } else {
                LzyResponse lzyResponse = Convert.fromJson(jsonReader, type);
                response.close();

                int code = lzyResponse.code;
                // Only code 0 returns the wrapper, and every other branch below throws, so a
                // failed business result never reaches the caller as data.
                if (code == 0) {
                    //0 代表成功
                    data = (T) lzyResponse;
                } else if (code == 302) {
                    // Code 302: AppCommonApi.loginOut, a full ACache wipe and
                    // MapApplication.OutLogin all run before the throw.
                    AppCommonApi.loginOut();
                    ACache.get(MapApplication.getInstance()).clear();
                    MapApplication.getInstance().OutLogin();
                    throw new IllegalStateException("用户授权信息无效");
                } else if (code == 304) {
                    // 刷新token
                    LoginOAuthModel loginOAuthModel = new LoginOAuthModel();
                    // Code 304: the bean cached under the OauthTokenBean key is handed to
                    // refreshOauthToken, and the current request still fails with an exception.
                    OauthTokenBean mOauthTokenBean =(OauthTokenBean) ACache.get(MapApplication.getInstance())
                            .getAsObject("OauthTokenBean");
                    loginOAuthModel.refreshOauthToken(mOauthTokenBean, true);//刷新令牌
                    throw new IllegalStateException("令牌过期");
                } else if (code == 105) {
                    Toast.makeText(AppManager.getInstance().currentActivity(), lzyResponse.msg, Toast.LENGTH_SHORT).show();
                    throw new IllegalStateException("用户收取信息已过期");
                } else if (code == 402) {
                    Toast.makeText(AppManager.getInstance().currentActivity(), lzyResponse.msg, Toast.LENGTH_SHORT).show();
                    // Code 402 also navigates to the personal authentication route after the
                    // toast.
                    ARouter.getInstance().build("/mine/PersonalAuthenticationActivity").navigation();
                    throw new IllegalStateException("未实名认证");
                } else if (code == 403) {
                    Toast.makeText(AppManager.getInstance().currentActivity(), lzyResponse.msg, Toast.LENGTH_SHORT).show();
                    throw new IllegalStateException(lzyResponse.msg);
                } else if (code == 500) {
                    Toast.makeText(AppManager.getInstance().currentActivity(), lzyResponse.msg, Toast.LENGTH_SHORT).show();
                    throw new IllegalStateException("网络错误");
                } else if (code == 404) {
                    // Code 404 throws without any toast.
                    throw new IllegalStateException("404");
                } else {
                    //直接将服务端的错误信息抛出
                    if(!("非法客户端".equals(lzyResponse.msg))){
                        ToastUtil.error(lzyResponse.msg);
                    }
                    throw new IllegalStateException("错误代码：" + code + "，错误信息：" + lzyResponse.msg);
                }
            }
        }
        return data;
    }
}
