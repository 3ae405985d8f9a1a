package com.gallaza.gallazaSdk.idenfycore.models.documentTypeData

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from renaming or removing these constants. The trailing comments give
 * each constant's display label, and declaration order fixes the ordinal values, so reordering
 * changes ordinals.
 */
@Keep
enum class DocumentTypeEnum {
    ID_CARD,           //ID
    PASSPORT,          //Passport
    OTHER,             //Other
    DRIVER_LICENSE,    //Driving License
    RESIDENCE_PERMIT,  //Residence Permit
    VISA,              //Visa
    BORDER_CROSSING,   //Border Crossing
    ASYLUM,            //Asylum Card
    NATIONAL_PASSPORT, //National Passport
    PROVISIONAL_DRIVER_LICENSE, //Provisional Driving License
    VOTER_CARD, //Voter Card
    OLD_ID_CARD, //ID (Old Format)
    TRAVEL_CARD, //Travel Card
    PHOTO_CARD, //Photo Card
    MILITARY_CARD, //Military Card
    PROOF_OF_AGE_CARD, //Proof of Age Card
    DIPLOMATIC_ID, //Diplomatic ID
    PAN_CARD,             //PAN card
    AADHAAR, //Aadhaar card
    ADDRESS_CARD, //Address card
    SOCIAL_SECURITY_CARD //Social security card
}
