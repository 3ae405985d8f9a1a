/*
 * Declares two Retrofit JSON POST endpoints under the liveliness path, one for enrollment and one
 * for verification. Each returns an Observable that sends its request on subscription.
 */
package com.gallaza.gallazaSdk.networking.domain.utils.apiservies;

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck;
import com.gallaza.gallazaSdk.liveness.domain.model.LivenessCheckResponseModel;
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessEnrollmentModel;
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Both paths lack a leading slash, so they are appended to the base URL's path. A non-2xx reply
 * reaches subscribers as an HttpException error.
 */
public interface APIServiceOptional {
    @Headers("Content-Type: application/json")
    @POST("liveliness/enrollment/v3")
    Observable<LivenessEnrollmentResponseModel> enrollUserLiveness(@Body LivenessEnrollmentModel requestData);

    @Headers("Content-Type: application/json")
    @POST("liveliness/verify/v3")
    Observable<LivenessCheckResponseModel>  checkLiveliness(@Body LivenessCheck requestData);
}
