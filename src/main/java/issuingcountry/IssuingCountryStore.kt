package issuingcountry

/**
 * Store for the issuing country of the session, shared through DIProvider.
 */
class IssuingCountryStore
