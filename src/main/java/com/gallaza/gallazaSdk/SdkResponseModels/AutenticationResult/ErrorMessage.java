/*
 * Holds one error text per language code and is passed between Android components as a Parcelable.
 * Each field is bound by its @Json name to the JSON key of that language code. Some getters turn a
 * null text into an empty string, while the rest return the stored value as is. The Parcel
 * constructor and writeToParcel must handle the fields in the same sequence, because a Parcel
 * stores the strings by position only.
 */
package com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

@Keep
public class ErrorMessage implements Parcelable {

    @Json(name = "en")
    private String en;
    @Json(name = "lt")
    private String lt;
    @Json(name = "ru")
    private String ru;
    @Json(name = "pl")
    private String pl;
    @Json(name = "ro")
    private String ro;
    @Json(name = "lv")
    private String lv;
    @Json(name = "fr")
    private String fr;
    @Json(name = "de")
    private String de;
    @Json(name = "it")
    private String it;
    @Json(name = "sv")
    private String sv;
    @Json(name = "es")
    private String es;
    @Json(name = "bg")
    private String bg;
    @Json(name = "et")
    private String et;
    @Json(name = "cs")
    private String cs;
    @Json(name = "nl")
    private String nl;
    @Json(name = "uk")
    private String uk;
    @Json(name = "pt")
    private String pt;
    @Json(name = "vi")
    private String vi;
    @Json(name = "sk")
    private String sk;
    @Json(name = "id")
    private String id;
    @Json(name = "hi")
    private String hi;
    @Json(name = "th")
    private String th;
    @Json(name = "hu")
    private String hu;

    public String getBg() {
        // A null text becomes "", so callers of this getter need no null check; if bg was never
        // set, getBg returns "".
        return bg == null ? "" : bg;
    }

    public String getCs() {
        return cs == null ? "" : cs;
    }

    public String getDe() {
        // Unlike getBg, this getter returns the field unchanged, so it can be null; getEn, getFr,
        // getIt, getLt, getLv, getPl, getRo and getRu behave the same way.
        return de;
    }

    public String getET() {
        return et == null ? "" : et;
    }

    public String getEn() {
        return en;
    }

    public String getEs() {
        return es == null ? "" : es;
    }

    public String getFr() {
        return fr;
    }

    public String getHi() {
        return hi == null ? "" : hi;
    }

    public String getHu() {
        return hu == null ? "" : hu;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getIt() {
        return it;
    }

    public String getLt() {
        return lt;
    }

    public String getLv() {
        return lv;
    }

    public String getNl() {
        return nl == null ? "" : nl;
    }

    public String getPl() {
        return pl;
    }

    public String getPt() {
        return pt == null ? "" : pt;
    }

    public String getRo() {
        return ro;
    }

    public String getRu() {
        return ru;
    }

    public String getSk() {
        return sk == null ? "" : sk;
    }

    public String getSv() {
        return sv == null ? "" : sv;
    }

    public String getTh() {
        return th == null ? "" : th;
    }

    public String getUk() {
        return uk == null ? "" : uk;
    }

    public String getVi() {
        return vi == null ? "" : vi;
    }

    /**
     * All 23 arguments are Strings matched only by position, so swapping two of them still
     * compiles and silently stores text under the wrong language.
     */
    public ErrorMessage(String en, String lt, String ru, String pl, String ro, String lv, String fr, String de, String it, String sv, String es,
                        String bg, String et, String cs, String nl, String uk, String pt, String vi, String sk, String id, String hi, String th,
                        String hu) {
        this.en = en;
        this.lt = lt;
        this.ru = ru;
        this.pl = pl;
        this.ro = ro;
        this.lv = lv;
        this.fr = fr;
        this.de = de;
        this.it = it;
        this.sv = sv;
        this.es = es;
        this.bg = bg;
        this.et = et;
        this.cs = cs;
        this.nl = nl;
        this.uk = uk;
        this.pt = pt;
        this.vi = vi;
        this.sk = sk;
        this.id = id;
        this.hi = hi;
        this.th = th;
        this.hu = hu;
    }

    /**
     * Reads the strings in exactly the writeToParcel sequence; if lt and ru were swapped on one
     * side only, the Russian text would come back as lt.
     */
    protected ErrorMessage(Parcel in) {
        en = in.readString();
        lt = in.readString();
        ru = in.readString();
        pl = in.readString();
        ro = in.readString();
        lv = in.readString();
        fr = in.readString();
        de = in.readString();
        it = in.readString();
        sv = in.readString();
        es = in.readString();
        bg = in.readString();
        et = in.readString();
        cs = in.readString();
        nl = in.readString();
        uk = in.readString();
        pt = in.readString();
        vi = in.readString();
        sk = in.readString();
        id = in.readString();
        hi = in.readString();
        th = in.readString();
        hu = in.readString();
    }

    /**
     * Parcelable requires this CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<ErrorMessage> CREATOR = new Creator<ErrorMessage>() {
        @Override
        public ErrorMessage createFromParcel(Parcel in) {
            return new ErrorMessage(in);
        }

        @Override
        public ErrorMessage[] newArray(int size) {
            return new ErrorMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null String is written as a null marker and read back as null, so the difference
        // between a null and an empty text survives the round trip.
        dest.writeString(en);
        dest.writeString(lt);
        dest.writeString(ru);
        dest.writeString(pl);
        dest.writeString(ro);
        dest.writeString(lv);
        dest.writeString(fr);
        dest.writeString(de);
        dest.writeString(it);
        dest.writeString(sv);
        dest.writeString(es);
        dest.writeString(bg);
        dest.writeString(et);
        dest.writeString(cs);
        dest.writeString(nl);
        dest.writeString(uk);
        dest.writeString(pt);
        dest.writeString(vi);
        dest.writeString(sk);
        dest.writeString(id);
        dest.writeString(hi);
        dest.writeString(th);
        dest.writeString(hu);
    }
}
