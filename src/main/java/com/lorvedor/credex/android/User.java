package com.lorvedor.credex.android;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class User extends GeneratedMessageLite<User, User.UserBuilder>
        implements MessageLiteOrBuilder {
    public static final int BIOMETRICSENROLLED_FIELD_NUMBER = 7;
    private static final User DEFAULT_INSTANCE;
    public static final int EKYCDONE_FIELD_NUMBER = 9;
    public static final int EMAIL_FIELD_NUMBER = 4;
    public static final int FIRSTNAME_FIELD_NUMBER = 1;
    public static final int LASTNAME_FIELD_NUMBER = 2;
    public static final int ONBOARDINGSTEP_FIELD_NUMBER = 8;
    private static volatile Parser<User> PARSER = null;
    public static final int PHONENUMBER_FIELD_NUMBER = 3;
    public static final int PROFILEPIC_FIELD_NUMBER = 5;
    public static final int USERID_FIELD_NUMBER = 10;
    private boolean biometricsEnrolled_;
    private boolean ekycDone_;
    private String email_ = "";
    private String firstName_ = "";
    private String lastName_ = "";
    private int onboardingStep_;
    private String phoneNumber_ = "";
    private String profilePic_ = "";
    private int userId_;

    private User() {
    }

    public enum OnboardingStep implements Internal.EnumLite {
        onboardingNotStarted(0),
        phoneValidated(1),
        emailValidated(2),
        termsAndConditionsAccepted(3),
        pinSet(4),
        UNRECOGNIZED(-1);
        
        public static final int emailValidated_VALUE = 2;
        public static final int onboardingNotStarted_VALUE = 0;
        public static final int phoneValidated_VALUE = 1;
        public static final int pinSet_VALUE = 4;
        public static final int termsAndConditionsAccepted_VALUE = 3;
        private static final Internal.EnumLiteMap<OnboardingStep> VALUE_MAP = new Internal.EnumLiteMap<OnboardingStep>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public OnboardingStep findValueByNumber(int number) {
                return OnboardingStep.forNumber(number);
            }
        };
        private final int value;

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static OnboardingStep valueOf(int number) {
            return forNumber(number);
        }

        public static OnboardingStep forNumber(int number) {
            if (number == 0) {
                return onboardingNotStarted;
            }
            if (number == 1) {
                return phoneValidated;
            }
            if (number == 2) {
                return emailValidated;
            }
            if (number == 3) {
                return termsAndConditionsAccepted;
            }
            if (number != 4) {
                return null;
            }
            return pinSet;
        }

        public static Internal.EnumLiteMap<OnboardingStep> internalGetValueMap() {
            return VALUE_MAP;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return OnboardingStepVerifier.VERIFIER;
        }

        private static final class OnboardingStepVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier VERIFIER = new OnboardingStepVerifier();

            @Override // com.google.protobuf.Internal.EnumVerifier
            public boolean isInRange(int number) {
                return OnboardingStep.forNumber(number) != null;
            }
        }

        private OnboardingStep(int value) {
            this.value = value;
        }
    }

    private void clearBiometricsEnrolled() {
        this.biometricsEnrolled_ = false;
    }

    private void clearEkycDone() {
        this.ekycDone_ = false;
    }

    private void clearEmail() {
        this.email_ = getDefaultInstance().getEmail();
    }

    private void clearFirstName() {
        this.firstName_ = getDefaultInstance().getFirstName();
    }

    private void clearLastName() {
        this.lastName_ = getDefaultInstance().getLastName();
    }

    private void clearOnboardingStep() {
        this.onboardingStep_ = 0;
    }

    private void clearPhoneNumber() {
        this.phoneNumber_ = getDefaultInstance().getPhoneNumber();
    }

    private void clearProfilePic() {
        this.profilePic_ = getDefaultInstance().getProfilePic();
    }

    private void clearUserId() {
        this.userId_ = 0;
    }

    public static User getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserBuilder newBuilder() {
        return (UserBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static User parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static User parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<User> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBiometricsEnrolled(boolean value) {
        this.biometricsEnrolled_ = value;
    }

    private void setEkycDone(boolean value) {
        this.ekycDone_ = value;
    }

    private void setEmail(String value) {
        if (value != null) {
            this.email_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setEmailBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.email_ = value.toStringUtf8();
    }

    private void setFirstName(String value) {
        if (value != null) {
            this.firstName_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setFirstNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.firstName_ = value.toStringUtf8();
    }

    private void setLastName(String value) {
        if (value != null) {
            this.lastName_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setLastNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.lastName_ = value.toStringUtf8();
    }

    private void setOnboardingStep(OnboardingStep value) {
        if (value != null) {
            this.onboardingStep_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void setOnboardingStepValue(int value) {
        this.onboardingStep_ = value;
    }

    private void setPhoneNumber(String value) {
        if (value != null) {
            this.phoneNumber_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setPhoneNumberBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.phoneNumber_ = value.toStringUtf8();
    }

    private void setProfilePic(String value) {
        if (value != null) {
            this.profilePic_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setProfilePicBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.profilePic_ = value.toStringUtf8();
    }

    private void setUserId(int value) {
        this.userId_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new User();
            case NEW_BUILDER:
                return new UserBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\n\t\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0007\u0007\b\f\t\u0007\n\u0004", new Object[]{"firstName_", "lastName_", "phoneNumber_", "email_", "profilePic_", "biometricsEnrolled_", "onboardingStep_", "ekycDone_", "userId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<User> parser = PARSER;
                if (parser == null) {
                    synchronized (User.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public boolean getBiometricsEnrolled() {
        return this.biometricsEnrolled_;
    }

    public boolean getEkycDone() {
        return this.ekycDone_;
    }

    public String getEmail() {
        return this.email_;
    }

    public ByteString getEmailBytes() {
        return ByteString.copyFromUtf8(this.email_);
    }

    public String getFirstName() {
        return this.firstName_;
    }

    public ByteString getFirstNameBytes() {
        return ByteString.copyFromUtf8(this.firstName_);
    }

    public String getLastName() {
        return this.lastName_;
    }

    public ByteString getLastNameBytes() {
        return ByteString.copyFromUtf8(this.lastName_);
    }

    public OnboardingStep getOnboardingStep() {
        OnboardingStep result = OnboardingStep.forNumber(this.onboardingStep_);
        return result == null ? OnboardingStep.UNRECOGNIZED : result;
    }

    public int getOnboardingStepValue() {
        return this.onboardingStep_;
    }

    public String getPhoneNumber() {
        return this.phoneNumber_;
    }

    public ByteString getPhoneNumberBytes() {
        return ByteString.copyFromUtf8(this.phoneNumber_);
    }

    public String getProfilePic() {
        return this.profilePic_;
    }

    public ByteString getProfilePicBytes() {
        return ByteString.copyFromUtf8(this.profilePic_);
    }

    public int getUserId() {
        return this.userId_;
    }

    public static final class UserBuilder extends GeneratedMessageLite.Builder<User, UserBuilder> implements MessageLiteOrBuilder {
        public UserBuilder setEkycDone(boolean value) {
            copyOnWrite();
            ((User) this.instance).setEkycDone(value);
            return this;
        }

        public UserBuilder setEmail(String value) {
            copyOnWrite();
            ((User) this.instance).setEmail(value);
            return this;
        }

        public UserBuilder setFirstName(String value) {
            copyOnWrite();
            ((User) this.instance).setFirstName(value);
            return this;
        }

        public UserBuilder setLastName(String value) {
            copyOnWrite();
            ((User) this.instance).setLastName(value);
            return this;
        }

        public UserBuilder setOnboardingStep(OnboardingStep value) {
            copyOnWrite();
            ((User) this.instance).setOnboardingStep(value);
            return this;
        }

        public UserBuilder setPhoneNumber(String value) {
            copyOnWrite();
            ((User) this.instance).setPhoneNumber(value);
            return this;
        }

        public UserBuilder setProfilePic(String value) {
            copyOnWrite();
            ((User) this.instance).setProfilePic(value);
            return this;
        }

        public UserBuilder setUserId(int value) {
            copyOnWrite();
            ((User) this.instance).setUserId(value);
            return this;
        }

        public UserBuilder setBiometricsEnrolled(boolean value) {
            copyOnWrite();
            ((User) this.instance).setBiometricsEnrolled(value);
            return this;
        }

        private UserBuilder() {
            super(User.DEFAULT_INSTANCE);
        }
    }

    public static UserBuilder newBuilder(User prototype) {
        return (UserBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static User parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static User parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static User parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static User parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static User parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static User parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static User parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static User parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static User parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static User parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        User defaultInstance = new User();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(User.class, defaultInstance);
    }
}
