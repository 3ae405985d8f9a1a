/*
 * Collects app-wide constants: string error codes, data store names, event and parameter keys, two
 * web page addresses and three integer error codes. Each one is a compile-time constant that is
 * inlined where it is used, so changing one needs every module that uses it rebuilt.
 */
package com.lorvedor.credex.android.common

/**
 * These codes are plain strings, so they match only on an exact, case-sensitive comparison.
 */
const val ACTIVE_PROCESS_DETECTED_ERROR_CODE = "ACTIVE_PROCESS_DETECTED"
const val APP_INSTANCE_DATA_STORE = "app_instance_data_store"
const val AUTH_DATA_STORE = "auth_data_store"
const val EVENT_ACCOUNT_CREATED = "cont_creat"
const val EVENT_ADD_FAVORITE = "adauga_oferta_favorita"
const val EVENT_APPLY_FOR_CREDIT = "doresc_un_credit"
const val EVENT_OFFER_DETAILS = "detalii_oferta"
const val EVENT_OFFER_GET = "vreau_oferta"
const val EVENT_PARAM_OFFER_ID = "offer_id"
const val EVENT_PARAM_USER_ID = "user_id"
const val EVENT_REMOVE_FAVORITE = "elimina_oferta_favorita"
const val FAQ_URL = "https://lending-company.example/qa-app/"
/**
 * The numeric codes are Ints, so they never compare equal to the string codes.
 */
const val GENERAL_ERROR_CODE = 10
const val GALLAZA_CALL_FAILED_ERROR_CODE = "GALLAZA_CALL_FAILED"
const val GALLAZA_MANUAL_REVIEW = "GALLAZA_MANUAL_REVIEW"
const val GALLAZA_PROCESS_INITIATED_MESSAGE_RESULT = "gallaza_process_initiated_message_result"
const val LOAN_SIMULATOR_URL = "https://lending-company.example/simulator-de-rate/"
const val NON_RETRIABLE_EXCEPTION_ERROR_CODE = "NON_RETRIABLE_EXCEPTION"
const val PROCESS_DATA_STORE = "process_data_store"
const val RETRIABLE_EXCEPTION_ERROR_CODE = "RETRIABLE_EXCEPTION"
const val SERVER_ERROR = 16
const val TIMEOUT_EXCEPTION_ERROR_CODE = "TIMEOUT_EXCEPTION"
const val USER_DATA_STORE = "user_data_store"
const val WRONG_ARGUMENTS = 14
