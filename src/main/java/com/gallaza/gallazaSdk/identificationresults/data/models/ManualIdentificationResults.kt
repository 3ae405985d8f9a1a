/*
 * Holds whether a manual review happened and whether it approved.
 */
package com.gallaza.gallazaSdk.identificationresults.data.models

class ManualIdentificationResults(val manualReviewed: Boolean,
                                  val manualApproved: Boolean)
