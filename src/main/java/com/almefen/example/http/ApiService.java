/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Flowable of the parsed
 * response body. Account calls sit under /api/user and the voice-package catalogue under /yyb/api.
 * Because every path starts with a slash, Retrofit resolves it against the host of the base URL
 * and drops any path the base URL carries. Most responses are wrapped in BaseEntity, typed by the
 * payload the caller reads, while bare BaseEntity is used where no payload is read. The Model
 * interfaces in the contract package take the same arguments, including user_key, which most of
 * their Presenter methods leave out.
 */
package com.almefen.example.http;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.entity.CollectBean;
import com.almefen.example.entity.InitBean;
import com.almefen.example.entity.LoginBean;
import com.almefen.example.entity.SoundCategoryBean;
import com.almefen.example.entity.SoundPackageBean;
import com.almefen.example.entity.SoundPacketDetailListBean;
import com.almefen.example.entity.UploadBean;
import com.almefen.example.entity.UserInfoEntity;
import com.almefen.example.entity.params.InitParams;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 设备初始化
     */
    @POST("/api/device/init")
    Flowable<BaseEntity<InitBean>> getInitBean(@Body InitParams params);

    /**
     * 获取验证码
     */
    @GET("/api/user/getcode")
    Flowable<BaseEntity> getCode(@Query("user_key") String userKey,
                                       @Query("mobile") String mobile);

    /**
     * 登录
     */
    @GET("/api/user/login")
    Flowable<BaseEntity<LoginBean>> login(@Query("user_key") String userKey,
                                       @Query("mobile") String mobile,
                                       @Query("vcode") String vcode);

    /**
     * 获取注销验证码
     */
    @GET("/api/user/unregister")
    Flowable<BaseEntity> getUnregisterCode(@Query("user_key") String userKey,
                                       @Query("user_id") String userId);

    /**
     * 提交注销
     */
    @GET("/api/user/submit_unregister")
    Flowable<BaseEntity> logout(@Query("user_key") String userKey,
                                          @Query("user_id") String userId,
                                          @Query("vcode") String vcode);

    /**
     * 修改用户信息
     */
    @GET("/api/user/change")
    Flowable<BaseEntity> changeInfo(@Query("user_key") String userKey,
                                    @Query("user_id") String userId,
                                    @Query("nick_name") String nickName,
                                    @Query("intro") String intro,
                                    @Query("avatar") String avatar);

    /**
     * 获取用户信息
     */
    @GET("/api/user/info")
    Flowable<UserInfoEntity> getUserInfo(@Query("user_key") String userKey,
                                             @Query("user_id") int userId);
    /**
     * 获取语音分类
     */
    @GET("/yyb/api/category/list")
    Flowable<BaseEntity<List<SoundCategoryBean>>> getSoundCategory(@Query("user_key") String userKey);


    /**
     * 获取语音包
     */
    @GET("/yyb/api/voice/list")
    Flowable<BaseEntity<SoundPackageBean>> getSoundPackage(@Query("user_key") String userKey,
                                                           @Query("categoryId") String categoryId,
                                                           @Query("pagenum") int pagenum);


    /**
     * 上传头像
     */
    @Multipart
    @POST("/api/user/upload_avatar")
    Flowable<BaseEntity<UploadBean>> uploadImage(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    /**
     * 搜索语音包
     */
    @GET("/yyb/api/voice/search")
    Flowable<BaseEntity<SoundPackageBean>> search(@Query("user_key") String userKey,
                                                           @Query("keyword") String keyword,
                                                           @Query("pagenum") int pagenum);

    /**
     * 搜索词
     */
    @GET("/yyb/api/search/words")
    Flowable<BaseEntity<List<String>>> searchWords(@Query("user_key") String userKey);

    /**
     * 语音包详情列表
     */
    @GET("/yyb/api/voice/view")
    Flowable<BaseEntity<List<SoundPacketDetailListBean>>> getVoicePacketDetaiList(@Query("user_key") String userKey,
                                                                                            @Query("voice_id") int voiceId);
    /**
     * 语音包操作
     */
    @GET("/yyb/api/voice/voice_action")
    Flowable<BaseEntity> voiceAction(@Query("user_key") String userKey,
                                              @Query("voice_id") int voiceId,
                                              @Query("action_type") int actionType,
                                              @Query("pay_id") String payId);


    /**
     * 收藏列表
     */
    @GET("/yyb/api/voice/listfollow")
    Flowable<BaseEntity<CollectBean>> getCollect(@Query("user_key") String userKey,
                                                             @Query("pagenum") int pagenum);

}
