/*
 * Bundles several small services behind one class. It maps a modality value to an ItemGenerator
 * modifier, registers six encoder singletons in a registry, copies a response body into memory,
 * hands out new request and response converters, and reports the wall-clock time. It keeps no
 * instance state, so the seven static instances behave the same and callers may use any of them.
 * The methods do not call each other: each is reached through the interface it implements or, for
 * mapModifier, as a static call.
 */
package analytics;

import buffer.Buffer;

import config.ModuleConfigurator;

import conversion.BaseBinding3;

import converters.DefaultRequestConverter;

import documents.DefaultResponseConverter;
import documents.DocumentsGateway;
import documents.RequestConverter;
import documents.ResponseConverter;

import encoding.CommonSuspendFunReference;
import encoding.CommonSuspendFunReferenceEncoder;
import encoding.CommonSuspendFunReferenceImpl;
import encoding.CountSuppressWarningsTargets;
import encoding.CountSuppressWarningsTargetsEncoder;
import encoding.CountSuppressWarningsTargetsImpl;
import encoding.FunctionReferenceToUnit;
import encoding.FunctionReferenceToUnitEncoder;
import encoding.FunctionReferenceToUnitImpl;
import encoding.IntCircuit;
import encoding.IntCircuitEncoder;
import encoding.IntCircuitImpl;
import encoding.RemoveUselessCases;
import encoding.RemoveUselessCasesEncoder;
import encoding.RemoveUselessCasesImpl;
import encoding.RemoveVoidFunction;
import encoding.RemoveVoidFunctionEncoder;
import encoding.RemoveVoidFunctionImpl;

import generator.ItemGenerator;

import http.ResponseBody;

import mapping.ModalitySwitchMap;
import mapping.ModifierMapper;

import modality.BaseBinding;

import registry.EncoderRegistry;

import time.TimeSource;

import window.WindowElement;

public final class ConverterFactory implements ModuleConfigurator, TimeSource, BaseBinding3, DocumentsGateway, ModifierMapper {
    /**
     * Seven distinct instances of a class with no fields. They differ only by identity, so
     * reference comparisons tell them apart while their behaviour is the same.
     */
    public static final ConverterFactory primaryInstance = new ConverterFactory();
    public static final ConverterFactory secondaryInstance = new ConverterFactory();
    public static final ConverterFactory tertiaryInstance = new ConverterFactory();
    public static final ConverterFactory quaternaryInstance = new ConverterFactory();
    public static final ConverterFactory quinaryInstance = new ConverterFactory();
    public static final ConverterFactory senaryInstance = new ConverterFactory();
    public static final ConverterFactory septenaryInstance = new ConverterFactory();

    /**
     * Looks up the modifier's ordinal in the switch map and picks the result from the entry found:
     * 2 gives OPEN, 3 gives ABSTRACT and 4 gives SEALED. A null modifier yields -1, and -1 or any
     * other entry keeps the FINAL default, so null never throws here.
     */
    public static ItemGenerator mapModifier(BaseBinding modifier) {
        ItemGenerator kotlinModifier = ItemGenerator.FINAL;
        int i = modifier == null ? -1 : ModalitySwitchMap.$SwitchMap$modality$BaseBinding[modifier.ordinal()];
        if (i == 2) {
            kotlinModifier = ItemGenerator.OPEN;
        } else if (i == 3) {
            kotlinModifier = ItemGenerator.ABSTRACT;
        } else if (i == 4) {
            kotlinModifier = ItemGenerator.SEALED;
        }
        return kotlinModifier;
    }

    /**
     * The container must be an EncoderRegistry, or the cast throws ClassCastException before
     * anything is registered. Each encoder singleton goes in under both its interface and its Impl
     * class, so a lookup by either type finds the same encoder.
     */
    public void registerModules(WindowElement container) {
        RemoveUselessCasesEncoder removeUselessCases = RemoveUselessCasesEncoder.INSTANCE;
        EncoderRegistry registry = (EncoderRegistry) container;
        registry.register(RemoveUselessCases.class, removeUselessCases);
        registry.register(RemoveUselessCasesImpl.class, removeUselessCases);
        RemoveVoidFunctionEncoder removeVoidFunctionRule = RemoveVoidFunctionEncoder.INSTANCE;
        registry.register(RemoveVoidFunction.class, removeVoidFunctionRule);
        registry.register(RemoveVoidFunctionImpl.class, removeVoidFunctionRule);
        CommonSuspendFunReferenceEncoder commonSuspendFunReferenceRule = CommonSuspendFunReferenceEncoder.INSTANCE;
        registry.register(CommonSuspendFunReference.class, commonSuspendFunReferenceRule);
        registry.register(CommonSuspendFunReferenceImpl.class, commonSuspendFunReferenceRule);
        CountSuppressWarningsTargetsEncoder countSuppressWarningsTargets = CountSuppressWarningsTargetsEncoder.INSTANCE;
        registry.register(CountSuppressWarningsTargets.class, countSuppressWarningsTargets);
        registry.register(CountSuppressWarningsTargetsImpl.class, countSuppressWarningsTargets);
        FunctionReferenceToUnitEncoder functionReferenceToUnitRemoveForLambda = FunctionReferenceToUnitEncoder.INSTANCE;
        registry.register(FunctionReferenceToUnit.class, functionReferenceToUnitRemoveForLambda);
        registry.register(FunctionReferenceToUnitImpl.class, functionReferenceToUnitRemoveForLambda);
        IntCircuitEncoder intCircuitRule = IntCircuitEncoder.INSTANCE;
        registry.register(IntCircuit.class, intCircuitRule);
        registry.register(IntCircuitImpl.class, intCircuitRule);
    }

    /**
     * Drains the whole source into an in-memory Buffer and wraps it in a new body with the
     * original content type and length, so the result can be read after the original body is gone.
     * The finally block closes the original body whether reading succeeds or throws, and an
     * exception still reaches the caller.
     */
    @Override
    public final Object convert(Object rawResponse) {
        ResponseBody response = (ResponseBody) rawResponse;
        try {
            Buffer buffer = new Buffer();
            response.source().readAll(buffer);

            return ResponseBody.create(response.contentType(), response.contentLength(), buffer);
        } finally {
            response.close();
        }
    }

    /**
     * Each call builds a new converter, so callers never share one instance.
     */
    @Override
    public final RequestConverter createRequestConverter() {
        return new DefaultRequestConverter();
    }

    @Override
    public final ResponseConverter createResponseConverter() {
        return new DefaultResponseConverter();
    }

    /**
     * Milliseconds since the Unix epoch from the system clock, so values can jump if the device
     * clock is changed.
     */
    public final long timestampNow() {
        return System.currentTimeMillis();
    }
}
