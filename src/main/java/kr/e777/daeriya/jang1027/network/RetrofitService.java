/*
 * Posts every operation to one server path, so the return type and the type header set when the
 * proxy was built are what separate them; callers pass "{}" when there is nothing to send.
 */
package kr.e777.daeriya.jang1027.network;

import kr.e777.daeriya.jang1027.vo.EditAreaVO;
import kr.e777.daeriya.jang1027.vo.InitVO;
import kr.e777.daeriya.jang1027.vo.UserInfoSetVO;
import kr.e777.daeriya.jang1027.vo.WithdrawInfoVO;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

// Every call posts the request's JSON text as "data"; DefaultRestClient names its type.
public interface RetrofitService {
    @FormUrlEncoded
    @POST("app/api.php")
    Call<InitVO> init(@Field("data") String data);

    @FormUrlEncoded
    @POST("app/api.php")
    Call<UserInfoSetVO> userInfoSet(@Field("data") String data);

    /**
     * Used with DEPOSIT_INFO to read the deposit; withdraw below answers in the same shape.
     */
    @FormUrlEncoded
    @POST("app/api.php")
    Call<WithdrawInfoVO> withdrawInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("app/api.php")
    Call<EditAreaVO> editArea(@Field("data") String data);

    @FormUrlEncoded
    @POST("app/api.php")
    Call<WithdrawInfoVO> withdraw(@Field("data") String data);
}
