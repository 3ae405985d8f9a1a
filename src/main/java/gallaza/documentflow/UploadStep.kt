package gallaza.documentflow

/**
 * A step whose photo is uploaded in the identification session; the same Step2 the session holds.
 */
typealias UploadStep = Step2
