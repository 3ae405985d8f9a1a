package com.gallaza.gallazaSdk.api.models

import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step

/**
 * Model that is responsible for creating a flow
 * @param steps list of steps, their types and document types
 */
data class GallazaFlowSettings(val steps: List<Step>)
