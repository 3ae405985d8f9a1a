/*
 * Assembles the start-up data from partner info, the device's country by IP and the countries
 * list, combined into InitialLoadingData. getInitialData first asks CountriesRepository to load
 * countries, then chains partner info into the geo-IP lookup and maps the resulting pair. The
 * countries are read from the repository's data holder at mapping time; they are not awaited
 * inside the chain. Document steps are built from an empty document type list plus the partner's
 * NFC flag, and each network stage is logged as it completes.
 */
package app.data

import com.gallaza.gallazaSdk.idenfycore.networking.mappers.CountryCodeMapper
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.CountryCodeDTO
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfoDTO
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase

import identification.country.CountriesRepository
import identification.country.GetCountryByIpUseCase

import app.model.InitialLoadingData
import app.session.SessionState
import country.CountryInfo
import gallaza.documentflow.DocumentType
import gallaza.documentflow.FlowState
import io.reactivex.Single
import questionnaire.mapping.DocumentStepsMapper
import questionnaire.mapping.PartnerInfoMapper

import kotlin.Pair

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

internal class InitialDataLoader(
    private val getCountriesListUseCase: CountriesRepository,
    private val getPartnerInfoUseCase: PartnerInfoRepository,
    private val getCountryByIpUseCase: GetCountryByIpUseCase,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val storeUserDetailsDetails: SessionState
) {
    private fun fetchCountryForPartner(partnerInfo: PartnerInfoDTO): Single<Pair<PartnerInfoDTO, CountryCodeDTO>> {
        // Logged here because this runs as soon as partner info arrives, just before the geo-IP
        // request starts.
        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - partner/info")

        return getCountryByIpUseCase.getCountryByIp().map {
            combinePartnerAndCountry(partnerInfo, it)
        }
    }

    private fun combinePartnerAndCountry(
        partnerInfo: PartnerInfoDTO,
        countryCode: CountryCodeDTO
    ): Pair<PartnerInfoDTO, CountryCodeDTO> {
        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - other/geoip-country")
        return Pair(partnerInfo, countryCode)
    }

    private fun buildInitialData(
        documentTypes: List<FlowState>,
        countries: List<CountryInfo>,
        partnerInfo: PartnerInfoDTO,
        countryCode: CountryCodeDTO
    ): InitialLoadingData {
        return InitialLoadingData(
            documentTypes,
            PartnerInfoMapper.map(partnerInfo),
            CountryCodeMapper.map(countryCode),
            countries
        )
    }

    private fun mapInitialData(pair: Pair<PartnerInfoDTO, CountryCodeDTO>): InitialLoadingData {
        val (partnerInfo, countryCode) = pair
        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - initiaLoadingData")

        val documentTypes = emptyList<DocumentType>()
        // Document types are always empty here, so only partnerInfo.nfc_required varies between
        // calls.
        val documentSteps = DocumentStepsMapper.toDocumentSteps(documentTypes, partnerInfo.nfc_required)

        // Requires the countries load started in getInitialData to have finished. If either value
        // is null, !! throws, and the map operator turns the exception into the Single's error.
        val countries = getCountriesListUseCase.data.value!!.data!!

        return buildInitialData(documentSteps, countries, partnerInfo, countryCode)
    }

    fun getInitialData(): Single<InitialLoadingData> {
        //Start fetching countries data
        getCountriesListUseCase.loadCountries()

        return getPartnerInfoUseCase.getPartnerInfo()
            .flatMap { fetchCountryForPartner(it) }
            .map { mapInitialData(it) }
    }
}
