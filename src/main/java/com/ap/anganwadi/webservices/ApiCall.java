/*
 * Declares the Retrofit endpoints for login, master lists, orders, beneficiaries and stock
 * updates. Each method returns an unexecuted Call, and nothing reaches the network until a caller
 * runs execute() or enqueue(); a Call can run only once. Paths have no leading slash, so Retrofit
 * appends them to the path of whatever base URL the Retrofit instance was built with.
 */
package com.ap.anganwadi.webservices;

import com.ap.anganwadi.model.CurrentMonthResponse;
import com.ap.anganwadi.model.awc.AwcResponse;
import com.ap.anganwadi.model.awc.PendingInput;
import com.ap.anganwadi.model.awc.PendingOutput;
import com.ap.anganwadi.model.awc.StockOrderOutput;
import com.ap.anganwadi.model.awc_current_stock.AwcCurrentStockResponse;
import com.ap.anganwadi.model.ben_distribution.StockDistributionRequest;
import com.ap.anganwadi.model.current_stock.StockPointCurrentStockResponse;
import com.ap.anganwadi.model.damaged_stock.DamagedStockUpdateRequest;
import com.ap.anganwadi.model.new_dashboard.DashBoardCountsResponse;
import com.ap.anganwadi.model.newresponses.SendOtpResponse;
import com.ap.anganwadi.model.newresponses.VersionResponse;
import com.ap.anganwadi.model.newresponses.otpverify.OtpVerifyResponse;
import com.ap.anganwadi.model.ob.OpeningBalanceRequest;
import com.ap.anganwadi.model.projects.ProjectsResponse;
import com.ap.anganwadi.model.requests.BeneficiarySubmitRequest;
import com.ap.anganwadi.model.requests.MastersRequest;
import com.ap.anganwadi.model.requests.OtpVerifyRequest;
import com.ap.anganwadi.model.requests.SendOtpRequest;
import com.ap.anganwadi.model.responses.CaptchaResponse;
import com.ap.anganwadi.model.responses.TrainingResponse;
import com.ap.anganwadi.model.responses.benf.BeneficiaryDetailsResponse;
import com.ap.anganwadi.model.responses.common.CommonResponse;
import com.ap.anganwadi.model.sectors.SectorsResponse;
import com.ap.anganwadi.model.stock_receive.StockReceiveRequest;
import com.ap.anganwadi.model.verify_officer.VerifyOfficerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiCall {

    /**
     * A plain GET with no parameters; the converter registered on the Retrofit builder turns the
     * response into CaptchaResponse.
     */
    @GET("ysrspBackend/api/login/GetCaptcha")
    Call<CaptchaResponse> getCaptcha();

    @POST("ysrspBackend/api/login/sendOtp")
    Call<SendOtpResponse> sendOtp(@Body SendOtpRequest requestData);

    @POST("ysrspBackend/api/login/verifyOtp")
    Call<OtpVerifyResponse> verifyOtp(@Body OtpVerifyRequest requestData);



    /**
     * MastersRequest is the body type for many routes in this interface, so adding a field to it
     * can change the payload of all of them.
     */
    @POST("ysrspBackend/api/common/sectorListByProjectId")
    Call<SectorsResponse> getSectorsList(@Body MastersRequest requestData);


    @POST("ysrspBackend/api/common/projectListByStockPointId")
    Call<ProjectsResponse> getProjectsList(@Body MastersRequest requestData);


    @POST("ysrspBackend/api/common/awcListBySectorId")
    Call<AwcResponse> getAwcList(@Body MastersRequest requestData);

    /**
     * The order list here and the order details below take the same PendingInput body and differ
     * only in route and response type.
     */
    @POST("ysrspBackend/api/awc/awcOrderListById")
    Call<PendingOutput> getPendingRecord(@Body PendingInput requestData);

    @POST("ysrspBackend/api/awc/awcOrderDetailsById")
    Call<StockOrderOutput> getStocksList(@Body PendingInput requestData);


    @POST("ysrspBackend/api/awc/beneficiaryListByAwcId")
    Call<BeneficiaryDetailsResponse> getBeneficiariesList(@Body MastersRequest requestData);

    @POST("ysrspBackend/api/awc/awcOpeningBalanceSub")
    Call<CommonResponse> submitAwcOpeningBalance(@Body OpeningBalanceRequest requestData);

    /**
     * The path string must match the server route character for character, so editing its spelling
     * would send requests to a different route.
     */
    @POST("ysrspBackend/api/awc/stockRecievedSub")
    Call<TrainingResponse> submitReceivedStock(@Body StockReceiveRequest requestData);

    /**
     * submitDistribution below uses this same route with a StockDistributionRequest body, so one
     * path receives two body shapes.
     */
    @POST("ysrspBackend/api/awc/milkToBeneficiarySub")
    Call<TrainingResponse> submitBeneficiaryMilkData(@Body BeneficiarySubmitRequest requestData);

    @POST("ysrspBackend/api/awc/stockDamangedUpdate")
    Call<TrainingResponse> updateDamagedStock(@Body DamagedStockUpdateRequest requestData);


    @POST("ysrspBackend/api/awc/awcCurrentStock")
    Call<StockPointCurrentStockResponse> getCurrentStockDetails(@Body MastersRequest requestData);

    @POST("ysrspBackend/api/awc/awcCurrentStockBalance")
    Call<AwcCurrentStockResponse> getCurrentStockAtAwc(@Body MastersRequest requestData);


    /**
     * Same path as submitBeneficiaryMilkData; only the body type and method name differ.
     */
    @POST("ysrspBackend/api/awc/milkToBeneficiarySub")
    Call<TrainingResponse> submitDistribution(@Body StockDistributionRequest requestData);


    @POST("ysrspBackend/api/awc/stockReceivedByAwcId")
    Call<DashBoardCountsResponse> getReceivedStockDetails(@Body MastersRequest requestData);


    @POST("ysrspBackend/api/awc/authenticationList")
    Call<VerifyOfficerResponse> getAuthenticationList(@Body MastersRequest requestData);



    @GET("ysrspBackend/api/common/getTimeStamp")
    Call<CurrentMonthResponse> getCurrentMonth();


    @GET("ysrspBackend/api/login/awcVersionCheck")
    Call<VersionResponse> getVersionCheck(
            @Query("version") String version
    );




}
