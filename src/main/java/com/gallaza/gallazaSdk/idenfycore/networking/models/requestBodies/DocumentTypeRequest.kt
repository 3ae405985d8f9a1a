/*
 * Request body sending authToken and documentType, both nullable, with no @Keep annotation.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies

import com.squareup.moshi.Json

class DocumentTypeRequest(@field:Json(name = "authToken") var authToken: String?, @field:Json(name = "documentType") var documentType: String?)
