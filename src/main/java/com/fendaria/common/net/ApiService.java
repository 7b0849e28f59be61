/*
 * Declares the Retrofit contract the app's network layer calls: each method describes one HTTP
 * request, and Retrofit builds the implementation at runtime from the annotations. All methods but
 * test take their target through an @Url argument, so callers pass the full or base-relative path
 * on every call. The remaining parameters become query string entries, converter-written bodies,
 * form fields or multipart parts. Results come back as RxJava 2 Flowable streams that issue the
 * request when subscribed, and most are decoded into ResponseBean. ResponseWx or raw ResponseBody
 * is used where the payload is handled differently; account-scoped calls pair fedId with token,
 * and the shop calls identify the user by openid.
 */
package com.fendaria.common.net;

import com.fendaria.model.bean.IdentifyBean;
import com.fendaria.model.bean.OpinionBean;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.ApproveEntity;
import com.fendaria.model.entity.DeleteEntity;
import com.fendaria.model.entity.IdentifyEntity;
import com.fendaria.model.entity.ResponseWx;
import com.fendaria.model.entity.WithdrawEntity;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * <p>@Description: 对应api get post
 */
public interface ApiService {
    @POST
    Flowable<ResponseBean> sendMobileCaptcha(@Url String url,@Body Map<String,String> info);

    /**
     * Query parameters are appended in declaration order, e.g. fedId "12" and token "abc" on url
     * "user/delete" give user/delete?fedId=12&token=abc. A null String query value is left out of
     * the URL rather than sent empty.
     */
    @POST
    Flowable<ResponseBean> delete(@Url String url, @Body DeleteEntity deleteEntity, @Query("fedId") String fedId, @Query("token") String token);

    /**
     * Overloaded with the next method: Java picks the version from the static type of the body
     * argument, so a bare null literal in that position does not compile because the call is
     * ambiguous.
     */
    @POST
    Flowable<ResponseBean> applyFor(@Url String url, @Body IdentifyEntity identifyEntity, @Query("fedId") String fedId ,@Query("token") String token);

    /**
     * Same URL shape and query keys as the IdentifyEntity overload; only the type handed to the
     * converter for the body differs.
     */
    @POST
    Flowable<ResponseBean> applyFor(@Url String url, @Body IdentifyBean identifyBean, @Query("fedId") String fedId ,@Query("token") String token);

    /**
     * The name is used as it stands; the ApproveEntity goes in the body and authentication travels
     * in the fedId and token query pair, like the other account-scoped POSTs.
     */
    @POST
    Flowable<ResponseBean> zongqin_approve(@Url String url, @Body ApproveEntity approveEntity ,@Query("fedId") String fedId, @Query("token") String token);

    /**
     * Nothing is sent until the Flowable is subscribed; each subscription issues a fresh request
     * and emits one decoded ResponseBean, and a non-2xx status arrives as an HttpException in
     * onError.
     */
    @GET
    Flowable<ResponseBean> invitePage(@Url String url, @Query("fedId") String fedId, @Query("token") String token);

    /**
     * myInvite and myInvite1 have identical signatures, so which endpoint is reached depends only
     * on the url the caller passes.
     */
    @GET
    Flowable<ResponseBean> myInvite(@Url String url, @Query("fedId") String fedId, @Query("token") String token);

    @GET
    Flowable<ResponseBean> myInvite1(@Url String url, @Query("fedId") String fedId, @Query("token") String token);

    @GET
    Flowable<ResponseBean> withdrawRecord(@Url String url, @Query("fedId") String fedId, @Query("token") String token);

    /**
     * Same shape as withdrawRecord; the two differ only in the url supplied at the call site.
     */
    @GET
    Flowable<ResponseBean> withdrawRecord1(@Url String url, @Query("fedId") String fedId, @Query("token") String token);

    @GET
    Flowable<ResponseBean> widthdrawPage(@Url String url, @Query("fedId") String fedId, @Query("token") String token);

    @POST
    Flowable<ResponseBean> widthdraw(@Url String url, @Query("fedId") String fedId, @Query("token") String token, @Body WithdrawEntity withdrawEntity);

    /**
     * Identical in shape to widthdraw, with the same WithdrawEntity body and fedId/token pair;
     * only the url selects the endpoint.
     */
    @POST
    Flowable<ResponseBean> widthdraw1(@Url String url, @Query("fedId") String fedId, @Query("token") String token, @Body WithdrawEntity withdrawEntity);

    @GET
    Flowable<ResponseBean> alipayAccounts(@Url String url, @Query("fedId") String fedId, @Query("token") String token);

    @GET
    Flowable<ResponseBean> checkIdentify(@Url String url, @Query("fedId") String fedId, @Query("token") String token);

    /**
     * The account details go in the map body, while identity stays in the query string, so the map
     * carries no fedId or token.
     */
    @POST
    Flowable<ResponseBean> addAlipayAccount(@Url String url, @Query("fedId") String fedId, @Query("token") String token, @Body Map<String, String> account);

    /**
     * type is a primitive int, so it is always sent, e.g. type=0 when the caller passes 0, whereas
     * String parameters drop out when null.
     */
    @GET
    Flowable<ResponseBean> paymentDetails(@Url String url, @Query("fedId") String fedId, @Query("token") String token, @Query("type") int type);

    /**
     * order_money is a String, so passing null removes it from the URL while type is still sent.
     */
    @GET
    Flowable<ResponseBean> earningsRecord(@Url String url, @Query("fedId") String fedId, @Query("token") String token, @Query("type") int type, @Query("order_money") String order_money);

    /**
     * No query parameters are added, so whatever query string the url already carries is sent
     * unchanged.
     */
    @GET
    Flowable<ResponseBean> applyTypeConf(@Url String url);

    @GET
    Flowable<ResponseBean> apply(@Url String url, @Query("fedId") String fedId, @Query("token") String token);

    @GET
    Flowable<ResponseBean> apply1(@Url String url, @Query("fedId") String fedId, @Query("token") String token);

    @GET
    Flowable<ResponseBean> leaderBoard(@Url String url, @Query("fedId") String fedId, @Query("token") String token);

    @GET
    Flowable<ResponseBean> allRedPoints(@Url String url, @Query("fedId") String fedId, @Query("token") String token);

    @GET
    Flowable<ResponseBean> organization(@Url String url);

    /**
     * Takes only orgId and no fedId/token, so the request carries no account identity.
     */
    @GET
    Flowable<ResponseBean> organization_member(@Url String url, @Query("orgId") String orgId);

    /**
     * level is an int and is always appended, after fedId and token.
     */
    @GET
    Flowable<ResponseBean> league(@Url String url, @Query("fedId") String fedId, @Query("token") String token, @Query("level") int level);

    /**
     * Uses openid instead of fedId/token; page 2 with pageSize 20 yields
     * ?openid=...&page=2&pagesize=20.
     */
    @GET
    Flowable<ResponseBean> getScoreDetail(@Url String url, @Query("openid") String openid, @Query("page") int page,@Query("pagesize") int pageSize);

    /**
     * page is a String here, unlike the int page in getcategorynew, so a null page is omitted
     * instead of being forced to a number.
     */
    @GET
    Flowable<ResponseBean> getBannerAndNews(@Url String url, @Query("cateId") String cateId, @Query("branchId") String branchId, @Query("page") String page);

    /**
     * A RequestBody argument bypasses the converter, so its own media type becomes the request's
     * Content-Type.
     */
    @POST
    Flowable<ResponseBean> getBanner(@Url String url, @Body RequestBody requestBody);

    /**
     * Same query keys as getBannerAndNews plus the fedId/token pair appended at the end.
     */
    @GET
    Flowable<ResponseBean> getNews(@Url String url, @Query("cateId") String cateId, @Query("branchId") String branchId, @Query("page") String page, @Query("fedId") String fedId, @Query("token") String token);

    @GET
    Flowable<ResponseBean> getcategorynew(@Url String url, @Query("page") int page, @Query("pagesize") int pageSize);

    @GET
    Flowable<ResponseBean> getToken(@Url String url, @Query("num") String num);

    /**
     * The single int n is always sent, even as n=0.
     */
    @GET
    Flowable<ResponseBean> getQiNiuToken(@Url String url, @Query("n") int n);

    @GET
    Flowable<ResponseBean> getComments(@Url String url, @Query("articleId")String articleId, @Query("fedId")String fedId, @Query("token")String token);

    @GET
    Flowable<ResponseBean> getArticleDetail(@Url String url, @Query("articleId") String articleId, @Query("fedId") String fedId, @Query("token") String token);

    /**
     * The comment content goes in the string map body; the caller fills in its keys.
     */
    @POST
    Flowable<ResponseBean> comment(@Url String url, @Body Map<String, String> comment_info, @Query("fedId") String fedId, @Query("token") String token);

    /**
     * From here through undoLikeArticleComment, and again for the opinion actions, every call
     * shares one shape: a string map body plus fedId/token queries, with only the url telling them
     * apart.
     */
    @POST
    Flowable<ResponseBean> likeComment(@Url String url, @Body Map<String, String> body, @Query("fedId") String fedId, @Query("token") String token);

    @POST
    Flowable<ResponseBean> unlikeComment(@Url String url, @Body Map<String, String> body, @Query("fedId") String fedId, @Query("token") String token);

    @POST
    Flowable<ResponseBean> likeArticle(@Url String url, @Body Map<String, String> body, @Query("fedId") String fedId, @Query("token") String token);

    @POST
    Flowable<ResponseBean> undoLikeArticle(@Url String url, @Body Map<String, String> body, @Query("fedId") String fedId, @Query("token") String token);

    @POST
    Flowable<ResponseBean> deleteArticleComment(@Url String url, @Body Map<String, String> body, @Query("fedId") String fedId, @Query("token") String token);

    @POST
    Flowable<ResponseBean> likeArticleComment(@Url String url, @Body Map<String, String> body, @Query("fedId") String fedId, @Query("token") String token);

    @POST
    Flowable<ResponseBean> undoLikeArticleComment(@Url String url, @Body Map<String, String> body, @Query("fedId") String fedId, @Query("token") String token);

    @GET
    Flowable<ResponseBean> getHistoryTopics(@Url String url, @Query("fedId") String fedId, @Query("token") String token, @Query("page") String page);

    @GET
    Flowable<ResponseBean> getCurrentTopic(@Url String url, @Query("fedId")  String fedId, @Query("token") String token);

    @GET
    Flowable<ResponseBean> getOpinions(@Url String url, @Query("topicId")  String topicId, @Query("page") String page, @Query("fedId") String fedId, @Query("token") String token);

    @GET
    Flowable<ResponseBean> getOpinionComments(@Url String url, @Query("topicOpinionId") String topicOpinionId, @Query("page") String page, @Query("fedId") String fedId, @Query("token")String token);

    @POST
    Flowable<ResponseBean> likeOpinion(@Url String url, @Body Map<String, String> body, @Query("fedId") String fedId, @Query("token") String token);

    @POST
    Flowable<ResponseBean> unLikeOpinion(@Url String url, @Body Map<String,String> body, @Query("fedId") String fedId, @Query("token") String token);

    @POST
    Flowable<ResponseBean> deleteOpinionComment(@Url String url, @Body Map<String, String> body, @Query("fedId") String fedId, @Query("token") String token);

    @POST
    Flowable<ResponseBean> createOpinionComment(@Url String url, @Body Map<String, String> body, @Query("fedId") String fedId, @Query("token") String token);

    @POST
    Flowable<ResponseBean> deleteOpinion(@Url String url, @Body Map<String, String> body, @Query("fedId") String fedId, @Query("token") String token);

    /**
     * Unlike the surrounding opinion calls, the body is a typed OpinionBean rather than a map.
     */
    @POST
    Flowable<ResponseBean> createOpinions(@Url String url, @Body OpinionBean opinionBean, @Query("fedId") String fedId, @Query("token") String token);

    @POST
    Flowable<ResponseBean> getPersonInfo(@Url String url, @Query("openid") String openid);

    /**
     * Sends fedId without token.
     */
    @GET
    Flowable<ResponseBean> getAccountBalance(@Url String url, @Query("fedId") String fedId);


    //志愿中心
    @GET
    Flowable<ResponseBean> getOrgByBranchId(@Url String url, @Query("branchId")int branchId);
    /**
     * Sends no parameters, like getAllBranches below.
     */
    @GET
    Flowable<ResponseBean> getAllOrg(@Url String url);
    @GET
    Flowable<ResponseBean> getAllBranches(@Url String url);
    @GET
    Flowable<ResponseBean> bRanking(@Url String url, @Query("uid")String uid);
    /**
     * kahao is used as the literal query key; a null argument omits it.
     */
    @GET()
    Flowable<ResponseBean> bankinfo(@Url String url,@Query("kahao") String kahao);
    @GET()
    Flowable<ResponseBean> bmeRanking(@Url String url, @Query("bid")String bid, @Query("uid")String uid);
    /**
     * Only page is sent, and as an int it is always present.
     */
    @GET()
    Flowable<ResponseBean> meRanking(@Url String url,@Query("page") int page);
    /**
     * branchId is an int and is always sent; fedId and token follow it.
     */
    @GET()
    Flowable<ResponseBean> myDonateItemList(@Url String url, @Query("branchId") int branchId, @Query("fedId") String fedId, @Query("token") String token);
    @GET
    Flowable<ResponseBean> donateItemList(@Url String url,@Query("branchId") int branchId);
    /**
     * Everything the server needs must be inside the map body; no query parameters are added.
     */
    @POST
    Flowable<ResponseBean> meDonateList(@Url String url, @Body Map<String, String> body);
    @GET
    Flowable<ResponseBean> transferPreview(@Url String url, @Query("id")String id);
    @GET
    Flowable<ResponseBean> detailsdh(@Url String url, @Query("id")String id);
    /**
     * All four values are Strings, so any null one is silently dropped from the query.
     */
    @GET
    Flowable<ResponseBean> submitTransferPreviewEntity(@Url String url,@Query("id")String id, @Query("marketprice")String marketprice, @Query("sjdz")String sjdz, @Query("openid")String openid);
    @GET
    Flowable<ResponseBean> commonNewContent(@Url String url, @Query("type")int type);
    /**
     * The third int argument is named status but is sent under the pagesize key, so whatever a
     * caller passes as status is what the server reads as pagesize.
     */
    @GET
    Flowable<ResponseBean> getDataItem(@Url String url, @Query("leixing")int leixing, @Query("page")int page, @Query("pagesize")int status);
    //热门分类
    @GET()
    Flowable<ResponseBean> homeIcon(@Url String url);
    /**
     * The parameter named keywords is sent under the singular keyword key.
     */
    @GET()
    public Flowable<ResponseBean> searchByKey(@Url String url, @Query("keyword") String keywords);
    @GET()
    public Flowable<ResponseBean> aboutUs(@Url String url);
    /**
     * A generic GET: any parameters must already be inside the url string.
     */
    @GET()
    public Flowable<ResponseBean> commonGet(@Url String url);
    /**
     * Map<String,Object> lets mixed value types reach the converter; how nested values are written
     * depends on that converter.
     */
    @POST()
    public Flowable<ResponseBean> commonBody(@Url String url, @Body Map<String,Object> body);
    /**
     * Both ints are always appended, id first and then type.
     */
    @GET()
    public Flowable<ResponseBean> gettablist(@Url String url, @Query("id")int id, @Query("type")int type);
    @GET()
    public Flowable<ResponseBean> getCatePeopleDetails(@Url String url, @Query("id")int id);

    //求购的测试
    @GET()
    public Flowable<ResponseBean> getNotes(@Url String url,  @Query("page")int page);
    /**
     * The deletion is requested with a GET carrying only openid.
     */
    @GET()
    public Flowable<ResponseBean> deleteHistory(@Url String url, @Query("openid")String openid);
    /**
     * 翻译求购
     */
    @GET()
    Flowable<ResponseBean> getForGoods(@Url String url, @Query("id") String id, @Query("openid") String openid , @Query("pwd") String pwd, @Query("price") String price);
    //文件上传
    @Multipart
    @POST()
    Flowable<ResponseBean> alterHead(@Url String url, @Query("openid") String openid , @Query("type") String type, @Part MultipartBody.Part file,
                                     @Query("nickname") String nickname , @Query("gender") String gender , @Query("birthday") String birthday);
    //修改资料
    @Multipart
    @POST()
    Flowable<ResponseBean> alterUserInfo(@Url String url, @Query("openid") String openid , @Query("type") String type, @Part MultipartBody.Part file,
                                         @Query("nickname") String nickname , @Query("gender") String gender , @Query("birthday") String birthday);
    //修改资料（头像地址）
    @POST()
    Flowable<ResponseBean> alterUserInfo(@Url String url, @Query("openid") String openid , @Query("type") String type, @Query("avatar") String avatar,
                                         @Query("nickname") String nickname , @Query("gender") String gender , @Query("birthday") String birthday);
    /***
     * 拨打预算测试接口
     */
    @POST
    Flowable<ResponseBean> common(@Url String url, @Body RequestBody body);
    /**
     * 全部视频
     */
    @GET()
    public Flowable<ResponseBean> getIntroVideo(@Url String url, @Query("openid") String openid,@Query("keywords") String keywords, @Query("page") int page, @Query("pagesize") int pageSize);
    /**
     * 我喜欢的视频
     */
    @GET()
    public Flowable<ResponseBean> getLikeVideo(@Url String url, @Query("openid") String openid, @Query("page") int page, @Query("pagesize") int pageSize);
    /**
     * 我的视频
     */
    @GET()
    public Flowable<ResponseBean> getMyVideo(@Url String url, @Query("openid") String openid, @Query("page") int page, @Query("pagesize") int pageSize);
    /**
     * 删除我的视频
     */
    @GET()
    public Flowable<ResponseBean> delVideo(@Url String url, @Query("openid") String openid,@Query("id") String id);
    /**
     * 首页精选推荐
     */
    @GET()
    public Flowable<ResponseBean> getNewHomeList(@Url String url, @Query("openid") String openid, @Query("page") int page, @Query("pagesize") int pageSize,@Query("classid") String classid);
    /**
     * 积分额度转换
     */
    @GET()
    public Flowable<ResponseBean> creditshopDetailGoodsExchange(@Url String url, @Query("openid") String openid,@Query("id") String id,@Query("num") String num
            ,@Query("optionid") String optionid);
    /**
     * 发布视频
     */
    @GET()
    public Flowable<ResponseBean> releaseVideo(@Url String url, @Query("openid") String openid,@Query("video_url") String video_url,@Query("title") String title
            ,@Query("goods_id") String goods_id,@Query("label_id") String label_id,@Query("thumb") String thumb);
    /**
     * 更新版本
     */
    @Streaming
    @GET()
    public Flowable<ResponseBody> downloading(@Url String url);

    /**
     * This run of fetches, through getTabImage, sends no parameters; a failure reaches the
     * subscriber as onError, so any fallback is the caller's choice.
     */
    @GET
    public Flowable<ResponseBean> getIntro(@Url String url);
    @GET
    public Flowable<ResponseBean> getBackImg(@Url String url);
    @GET
    public Flowable<ResponseBean> getStartImage(@Url String url);
    @GET
    public Flowable<ResponseBean> getStartAnimation(@Url String url);
    @GET
    public Flowable<ResponseBean> getXlbuy(@Url String url);
    @GET
    public Flowable<ResponseBean> getTabImage(@Url String url);
    /**
     * cateid is a String and drops out when null, while page and pagesize are always sent.
     */
    @GET
    public Flowable<ResponseBean> getHomeList(@Url String url, @Query("openid") String openid,@Query("page") int page,
                                              @Query("pagesize") int pagesize,@Query("cateid") String cateid);
    //发现商品分类
    @POST
    public Flowable<ResponseBean> getFindGoodsTitle(@Url String url, @Query("id") String id);
    /**
     * The String parameter named cateid goes out under the id key, the same key getFindGoodsTitle
     * uses.
     */
    @GET
    public Flowable<ResponseBean> getFindGoodsList(@Url String url, @Query("openid") String openid,@Query("page") int page,
                                @Query("pagesize") int pagesize,@Query("id") String cateid);
    //发现界面为你推荐
    @GET
    public Flowable<ResponseBean> getFindGoodsLike(@Url String url, @Query("openid") String openid,@Query("id") String cateid);
    /**
     * Sends no parameters beyond the url.
     */
    @GET
    public Flowable<ResponseBean> getCategoryData(@Url String url);
    /**
     * page and pagesize are ints and always present alongside openid.
     */
    @GET
    public Flowable<ResponseBean> getLimitBuy(@Url String url,@Query("openid")String openid, @Query("page") int page,
                                              @Query("pagesize")int pagesize);

    /**
     * Four String queries, each omitted when null.
     */
    @GET
    public Flowable<ResponseBean> getGoodsPicker(@Url String url,@Query("id") String id,@Query("openid")String openid
            ,@Query("merchid")String merchid,@Query("mid")String mid);
    @GET
    public Flowable<ResponseBean> getGoodsMerchDetail(@Url String url, @Query("openid")String openid,
                                                      @Query("merchid") String merchid);
    @GET
    public Flowable<ResponseBean> getMerchDetail(@Url String url,  @Query("openid")String openid,
                                                 @Query("cateid")String cateid, @Query("merchid")String merchid);
    /**
     * merchid and cate are ints here, so zero is sent as merchid=0 and cate=0 rather than left
     * out, while by, order and keywords drop out when null.
     */
    @GET
    public Flowable<ResponseBean> getGoodsList(@Url String url, @Query("openid") String openid,
                                               @Query("page") int page, @Query("merchid") int merchid,
                                               @Query("by") String by, @Query("order") String order,
                                               @Query("keywords") String keywords, @Query("cate") int cate);

    /**
     * Sends no parameters.
     */
    @GET
    public Flowable<ResponseBean> goodsClassList(@Url String url);


    /**
     * Same shape as searchByKey: the keywords argument is sent as keyword.
     */
    @GET
    public Flowable<ResponseBean> getSearchKeyGoods(@Url String url, @Query("keyword") String keywords);

    /**
     * gid is sent under the cate key. With nine arguments, most of them Strings, a swapped pair
     * still compiles, so argument order has to be checked by eye.
     */
    @GET
    public Flowable<ResponseBean> getSearchGoods(@Url String url, @Query("openid")String openid, @Query("keywords")String keywords,
        @Query("by")String by, @Query("order")String order, @Query("page")int page, @Query("pagesize")int pagesize,
        @Query("cate")String gid, @Query("couponid")String couponid);

    /**
     * page comes before openid here, unlike most paged calls in this interface.
     */
    @GET
    public Flowable<ResponseBean> getAllCard(@Url String url,  @Query("page")int page, @Query("openid")String openid);

    /**
     * Only openid is sent.
     */
    @GET
    public Flowable<ResponseBean> getSearchHistorical(@Url String url, @Query("openid")String openid);

    @GET
    public Flowable<ResponseBean> getHomeSearch(@Url String url, @Query("openid")String openid);
    @GET
    public Flowable<ResponseBean> getHuobi(@Url String url,  @Query("openid")String openid);
    /**
     * page is always sent, even when it is 0.
     */
    @GET
    public Flowable<ResponseBean> getHuobiDetail(@Url String url,  @Query("openid")String openid,  @Query("page")int page);
    @GET
    public Flowable<ResponseBean> getIntegralBanner(@Url String url, @Query("openid")String openid,
            @Query("merchid") String merchid);

    /**
     * cate, merchid and keyword are Strings and drop out when null; page and pagesize are always
     * sent.
     */
    @GET
    public Flowable<ResponseBean> getIntegralMall(@Url String url,  @Query("openid")String openid,
                                                  @Query("page")int page,   @Query("pagesize")int pagesize,
                                                  @Query("cate")String cate,  @Query("merchid")String merchid,
                                                  @Query("keyword")String keyword);

    /**
     * A POST whose data all goes in the query string; Retrofit attaches an empty body.
     */
    @POST
    public Flowable<ResponseBean> getIntegralDetail(@Url String url,  @Query("openid")String openid,
                                                    @Query("id")String id);
    /**
     * There is no openid query, so any user identifier has to be inside the params map.
     */
    @POST
    public Flowable<ResponseBean> creditShopDetailPay(@Url String url, @Body Map<String, String> params);
    @POST
    public Flowable<ResponseBean> creditShopDetailOption(@Url String url,  @Query("id")String id);

    @POST
    public Flowable<ResponseBean> getDetail(@Url String url, @Query("openid")String openid, @Query("id")String id);

    /**
     * getEvaluateList and getListReply share the same signature and keys; only the url separates
     * them.
     */
    @GET
    public Flowable<ResponseBean> getEvaluateList(@Url String url, @Query("openid")String openid, @Query("id")String id, @Query("page")int page,
                                                   @Query("pagesize")int pagesize, @Query("level")String level);
    @GET
    public Flowable<ResponseBean> getListReply(@Url String url, @Query("openid")String openid, @Query("id")String id, @Query("page")int page,
                                               @Query("pagesize")int pagesize, @Query("level")String level);
    /**
     * cate is a String and is omitted when null.
     */
    @GET
    public Flowable<ResponseBean> getCoupons(@Url String url, @Query("openid")String openid, @Query("cate")String cate, @Query("page")int page,
                                             @Query("pagesize")int pagesize);
    @GET
    public Flowable<ResponseBean> getVideoGoods(@Url String url, @Query("openid")String openid, @Query("page")int page,
                                   @Query("pagesize")int pagesize);
    @GET
    public Flowable<ResponseBean> getVideoTag(@Url String url);
    @GET
    public Flowable<ResponseBean> getClassify(@Url String url,  @Query("openid")String openid);

    /**
     * taskid is a String and is dropped if null.
     */
    @GET
    public Flowable<ResponseBean> getSeckillTime(@Url String url,  @Query("openid")String openid, @Query("taskid") String taskid);
    /**
     * A POST with only query parameters, so the body is empty; page and pagesize are always
     * included.
     */
    @POST
    public Flowable<ResponseBean> getSeckillList(@Url String url,  @Query("openid")String openid, @Query("page")int
            page, @Query("pagesize")int pagesize, @Query("taskid")String taskid, @Query("timeid") String timeid,
                                                 @Query("roomid")String roomid);
    /**
     * Seven String queries are sent on a GET; any null one is skipped.
     */
    @GET
    public Flowable<ResponseBean> setSeckillRemind(@Url String url,  @Query("openid")String openid,  @Query("taskid") String taskid,
          @Query("timeid") String timeid,
      @Query("roomid")String roomid,
      @Query("goodsid")String goodsid,
                                                   @Query("seckill_id")String seckill_id);

    /**
     * status and page are ints and always sent, while a null keyword is left out.
     */
    @GET
    public Flowable<ResponseBean> getOrder(@Url String url, @Query("status")int status, @Query("page")int page,
                @Query("keyword")String keyword, @Query("openid")String openid);

    /**
     * Only openid is sent.
     */
    @GET
    public Flowable<ResponseBean> getOrderCreateAddress(@Url String url,  @Query("openid")String openid);

    /**
     * 创建订单号
     */
    @GET()
    public Flowable<ResponseBean> createOrderNumber(@Url String url,  @Query("uid") String uid, @Query("type") String
            type, @Query("price")String price );

    /***
     * 取消收藏
     */
    @GET()
    @Headers({"Content-Type: application/x-www-form-urlencoded;charset=utf-8"})
    public Flowable<ResponseBean> getCancelCollection(@Url String url, @Query("openid")String openid, @Query("ids[]")String id);

    /**
     * 查询历史搜索
     */
    @GET
    Flowable<ResponseBean> getHistory(@Url String url, @Query("page")int page);

    /***
     * 删除商城收藏
     */
    @GET()
    @Headers({"Content-Type: application/x-www-form-urlencoded;charset=utf-8"})
    Flowable<ResponseBean> cancelCollect(@Url String url, @Query("ids[]") String ids, @Query("openid") String openid);

    /***
     * 添加或取消商城商品收藏
     */
    @POST()
    Flowable<ResponseBean> getAddCollection(@Url String url, @Query("openid") String openid, @Query("id") String id, @Query("isfavorite")  String
            isFavorite);
    /***
     * 购物车加购
     */
    @POST()
    Flowable<ResponseBean> getAddShoppingCart(@Url String url, @Query("openid") String openid, @Query("id") String id
            , @Query("total")  String total, @Query("optionid")  String optionid, @Query("merchid")  String merchid);

    /***
     商城 我的收藏
     */
    @GET
    Flowable<ResponseBean> myCollection(@Url String url, @Query("page")  int page, @Query("pagesize")  int pageSize, @Query("openid") String openid);

    /**
     * Sends no parameters.
     */
    @GET
    Flowable<ResponseBean> getPreferredVideo(@Url String url);
    /**申请办卡
     */
    @GET
    Flowable<ResponseBean> applyCard(@Url String url, @Query("openid") String openid, @Query("product_code") String
           product_code, @Query("name")  String  name, @Query("idcard")  String  idcard
            , @Query("mobile")  String mobile, @Query("verifycode")  String verifycode);
    /**申请进度
     */
    @GET
    Flowable<ResponseBean> cardProgress(@Url String url, @Query("openid") String openid);

    /**
     * Only openid is sent.
     */
    @GET
    Flowable<ResponseBean> getSignInfo(@Url String url, @Query("openid")String openid);
    @GET()
    public Flowable<ResponseBean> getPrivate(@Url String url);


    /***
     * 意见反馈
     */
    @POST
    Flowable<ResponseBean> feedback(@Url String url, @Body RequestBody requestBody);

    /***
     * 积分页
     */
    @GET
    Flowable<ResponseBean> getScore(@Url String url, @Query("openid") String openid);

    /***
     * 帮助中心
     */
    @GET
    Flowable<ResponseBean> getHelpCenter(@Url String url, @Query("page") String page);

    /***
     * 登录
     */
    @GET
    Flowable<ResponseBean> login(@Url  String url, @Query("mobile") String mobile, @Query("verifycode") String
            code, @Query("openid")  String openid, @Query("avatar") String photo,
    @Query("nickname") String nickname,  @Query("device_type") String line,
    @Query("is_receive_coupon") String is_receive_coupon);
    /**
     * Decoded into ResponseWx instead of ResponseBean, so the converter fills that type's fields
     * from the response.
     */
    @GET
    Flowable<ResponseWx> getOpenId(@Url String url);


    @POST
    Flowable<ResponseBody> getSubscribe(@Url String url, @Query("openid") String openid, @Query("cate_id") String cateId);

    @FormUrlEncoded
    @POST
    Flowable<ResponseBean> loginUserAndPWd(@Url String url, @Field("mobile") String username,
                                           @Field("pwd") String pwd, @Field("is_receive_coupon") String is_receive_coupon);

    /**
     * The only method with a fixed path: "wx/login" is resolved against the Retrofit base URL, so
     * its host depends on how that instance was configured.
     */
    @POST("wx/login")
    Flowable<ResponseBean> test(@Body Map<String,String> body);

    @Streaming
    @GET
    Flowable<ResponseBody> downloadApk(@Url String url);
}
