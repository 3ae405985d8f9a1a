package com.lorvedor.credex.android;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Process extends GeneratedMessageLite<Process, Process.ProcessBuilder>
        implements MessageLiteOrBuilder {
    private static final Process DEFAULT_INSTANCE;
    public static final int ONBOARDINGPROCESSID_FIELD_NUMBER = 2;
    private static volatile Parser<Process> PARSER = null;
    public static final int PHONEVALIDATIONPROCESSID_FIELD_NUMBER = 1;
    public static final int UPDATEEKYCPROCESSID_FIELD_NUMBER = 3;
    private String onboardingProcessId_ = "";
    private String phoneValidationProcessId_ = "";
    private String updateEkycProcessId_ = "";

    private Process() {
    }

    private void clearOnboardingProcessId() {
        this.onboardingProcessId_ = getDefaultInstance().getOnboardingProcessId();
    }

    private void clearPhoneValidationProcessId() {
        this.phoneValidationProcessId_ = getDefaultInstance().getPhoneValidationProcessId();
    }

    private void clearUpdateEkycProcessId() {
        this.updateEkycProcessId_ = getDefaultInstance().getUpdateEkycProcessId();
    }

    public static Process getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProcessBuilder newBuilder() {
        return (ProcessBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Process parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Process parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Process> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setOnboardingProcessId(String value) {
        if (value != null) {
            this.onboardingProcessId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setOnboardingProcessIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.onboardingProcessId_ = value.toStringUtf8();
    }

    private void setPhoneValidationProcessId(String value) {
        if (value != null) {
            this.phoneValidationProcessId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setPhoneValidationProcessIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.phoneValidationProcessId_ = value.toStringUtf8();
    }

    private void setUpdateEkycProcessId(String value) {
        if (value != null) {
            this.updateEkycProcessId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setUpdateEkycProcessIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.updateEkycProcessId_ = value.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Process();
            case NEW_BUILDER:
                return new ProcessBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208", new Object[]{"phoneValidationProcessId_", "onboardingProcessId_", "updateEkycProcessId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Process> parser = PARSER;
                if (parser == null) {
                    synchronized (Process.class) {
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

    public String getOnboardingProcessId() {
        return this.onboardingProcessId_;
    }

    public ByteString getOnboardingProcessIdBytes() {
        return ByteString.copyFromUtf8(this.onboardingProcessId_);
    }

    public String getPhoneValidationProcessId() {
        return this.phoneValidationProcessId_;
    }

    public ByteString getPhoneValidationProcessIdBytes() {
        return ByteString.copyFromUtf8(this.phoneValidationProcessId_);
    }

    public String getUpdateEkycProcessId() {
        return this.updateEkycProcessId_;
    }

    public ByteString getUpdateEkycProcessIdBytes() {
        return ByteString.copyFromUtf8(this.updateEkycProcessId_);
    }

    public static final class ProcessBuilder extends GeneratedMessageLite.Builder<Process, ProcessBuilder> implements MessageLiteOrBuilder {
        public ProcessBuilder setPhoneValidationProcessId(String value) {
            copyOnWrite();
            ((Process) this.instance).setPhoneValidationProcessId(value);
            return this;
        }

        public ProcessBuilder setUpdateEkycProcessId(String value) {
            copyOnWrite();
            ((Process) this.instance).setUpdateEkycProcessId(value);
            return this;
        }

        public ProcessBuilder setOnboardingProcessId(String value) {
            copyOnWrite();
            ((Process) this.instance).setOnboardingProcessId(value);
            return this;
        }

        private ProcessBuilder() {
            super(Process.DEFAULT_INSTANCE);
        }
    }

    public static ProcessBuilder newBuilder(Process prototype) {
        return (ProcessBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Process parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Process parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Process parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Process parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Process parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Process parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Process parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Process parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Process parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Process parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        Process defaultInstance = new Process();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Process.class, defaultInstance);
    }
}
