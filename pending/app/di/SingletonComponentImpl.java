package app.di;

import api.ApiService;

import caching.DoubleCheck;
import caching.LazyProvider;

import com.google.android.gms.internal.measurement.k3_2;

import core.CoreBindingsModule;
import core.CoreModule;

import data.DataModule;

import feature.FeatureModule;

import generated.GeneratedComponent;

import inject.Provider;

import io.EventLoggerFactory;

import mapper.ClassInfoMapper;

import network.NetworkClient;

import options.DocumentOptionsMapper;

import providers.ProviderUtils;

import request.FilterItemFactory;

import resources.ResourceHelper;

import singleton.SingletonComponent;

import storage.StorageModule;

import app.workdb.FormRepository;
import workdb.NetworkRepository;

/**
 * Application-wide component; each providerN field serves binding index N through
 * ProviderUtils.scoped.
 */
public final class SingletonComponentImpl implements SingletonComponentApi, SingletonComponent,
        dagger.hilt.android.internal.managers.d_2, dagger.hilt.android.internal.managers.i_2, GeneratedComponent {
    public final SingletonComponentImpl singletonComponentImpl = this;
    public final FilterItemFactory filterItemFactory;
    public final DataModule dataModule;
    public final CoreModule coreModule;
    public final CoreBindingsModule coreBindingsModule;
    public final EventLoggerFactory eventLoggerFactory;
    public final ClassInfoMapper classInfoMapper;
    public final CoreModule coreModuleTwo;
    public final CoreModule coreModuleThree;
    public final CoreBindingsModule coreBindingsModuleTwo;
    public final ClassInfoMapper classInfoMapperTwo;
    public final FilterItemFactory filterItemFactoryTwo;
    public final FeatureModule featureModule;
    public final StorageModule storageModule;
    public final DataModule dataModuleTwo;
    public final DataModule dataModuleThree;
    public final DocumentOptionsMapper documentOptionsMapper;
    public final FilterItemFactory filterItemFactoryThree;
    public final ResourceHelper resourceHelper;
    public Provider provider5;
    public Provider provider4;
    public Provider provider3;
    public Provider provider2;
    public Provider provider6;
    public Provider provider9;
    public Provider provider13;
    public Provider provider12;
    public Provider provider14;
    public Provider provider15;
    public Provider provider11;
    public Provider provider10;
    public Provider provider16;
    public Provider provider8;
    public Provider provider7;
    public Provider provider1;
    public Provider provider17;
    public Provider provider0;
    public Provider provider18;
    public Provider provider20;
    public Provider provider19;
    public Provider provider21;
    public Provider provider22;
    public Provider provider27;
    public Provider provider29;
    public Provider provider28;
    public Provider provider26;
    public Provider provider25;
    public Provider provider31;
    public Provider provider30;
    public Provider provider32;
    public Provider provider33;
    public Provider provider34;
    public Provider provider37;
    public Provider provider36;
    public Provider provider38;
    public Provider provider35;
    public Provider provider39;
    public Provider provider24;
    public Provider provider23;
    public Provider provider40;
    public Provider provider43;
    public Provider provider44;
    public Provider provider42;
    public Provider provider41;
    public Provider provider45;
    public Provider provider47;
    public Provider provider48;
    public Provider provider46;
    public Provider provider50;
    public Provider provider52;
    public Provider provider51;
    public Provider provider53;
    public Provider provider49;
    public Provider provider55;
    public Provider provider54;
    public Provider provider57;
    public Provider provider56;
    public Provider provider59;
    public Provider provider60;
    public Provider provider58;
    public Provider provider62;
    public Provider provider63;
    public Provider provider61;
    public Provider provider66;
    public Provider provider65;
    public Provider provider64;
    public Provider provider67;
    public Provider provider68;
    public Provider provider69;

    public SingletonComponentImpl(CoreModule coreModuleTwo, EventLoggerFactory eventLoggerFactory, CoreModule coreModule,
                                  CoreBindingsModule coreBindingsModule, FilterItemFactory filterItemFactoryTwo,
                                  DataModule dataModuleTwo, StorageModule storageModule,
                                  FilterItemFactory filterItemFactoryThree, ResourceHelper resourceHelper,
                                  CoreModule coreModuleThree, CoreBindingsModule coreBindingsModuleTwo,
                                  DocumentOptionsMapper documentOptionsMapper, FeatureModule featureModule,
                                  FilterItemFactory filterItemFactory, ClassInfoMapper classInfoMapperTwo,
                                  ClassInfoMapper classInfoMapper, DataModule dataModule, DataModule dataModuleThree) {
        this.filterItemFactory = filterItemFactory;
        this.dataModule = dataModule;
        this.coreModule = coreModule;
        this.coreBindingsModule = coreBindingsModule;
        this.eventLoggerFactory = eventLoggerFactory;
        this.classInfoMapper = classInfoMapper;
        this.coreModuleTwo = coreModuleTwo;
        this.coreModuleThree = coreModuleThree;
        this.coreBindingsModuleTwo = coreBindingsModuleTwo;
        this.classInfoMapperTwo = classInfoMapperTwo;
        this.filterItemFactoryTwo = filterItemFactoryTwo;
        this.featureModule = featureModule;
        this.storageModule = storageModule;
        this.dataModuleTwo = dataModuleTwo;
        this.dataModuleThree = dataModuleThree;
        this.documentOptionsMapper = documentOptionsMapper;
        this.filterItemFactoryThree = filterItemFactoryThree;
        this.resourceHelper = resourceHelper;
        // Fields are built in dependency order rather than by number; a binding's provider should
        // be assigned before one that reads it is created.
        this.provider5 = ProviderUtils.scoped(this, 5);
        this.provider4 = ProviderUtils.scoped(this, 4);
        this.provider3 = ProviderUtils.scoped(this, 3);
        this.provider2 = ProviderUtils.scoped(this, 2);
        this.provider6 = ProviderUtils.scoped(this, 6);
        this.provider9 = ProviderUtils.scoped(this, 9);
        this.provider13 = ProviderUtils.scoped(this, 13);
        this.provider12 = ProviderUtils.scoped(this, 12);
        this.provider14 = ProviderUtils.scoped(this, 14);
        this.provider15 = ProviderUtils.scoped(this, 15);
        this.provider11 = ProviderUtils.scoped(this, 11);
        this.provider10 = ProviderUtils.scoped(this, 10);
        this.provider16 = ProviderUtils.scoped(this, 16);
        this.provider8 = ProviderUtils.scoped(this, 8);
        this.provider7 = ProviderUtils.scoped(this, 7);
        this.provider1 = ProviderUtils.scoped(this, 1);
        this.provider17 = ProviderUtils.scoped(this, 17);
        this.provider0 = ProviderUtils.scoped(this, 0);
        this.provider18 = ProviderUtils.scoped(this, 18);
        this.provider20 = ProviderUtils.scoped(this, 20);
        this.provider19 = ProviderUtils.scoped(this, 19);
        this.provider21 = ProviderUtils.scoped(this, 21);
        this.provider22 = ProviderUtils.scoped(this, 22);
        this.provider27 = ProviderUtils.scoped(this, 27);
        this.provider29 = ProviderUtils.scoped(this, 29);
        this.provider28 = ProviderUtils.scoped(this, 28);
        this.provider26 = ProviderUtils.scoped(this, 26);
        this.provider25 = ProviderUtils.scoped(this, 25);
        this.provider31 = ProviderUtils.scoped(this, 31);
        this.provider30 = ProviderUtils.scoped(this, 30);
        this.provider32 = ProviderUtils.scoped(this, 32);
        this.provider33 = ProviderUtils.scoped(this, 33);
        this.provider34 = ProviderUtils.scoped(this, 34);
        this.provider37 = ProviderUtils.scoped(this, 37);
        this.provider36 = ProviderUtils.scoped(this, 36);
        this.provider38 = ProviderUtils.scoped(this, 38);
        this.provider35 = ProviderUtils.scoped(this, 35);
        this.provider39 = ProviderUtils.scoped(this, 39);
        this.provider24 = ProviderUtils.scoped(this, 24);
        // The worker providers are wrapped so each lookup is resolved only once
        SwitchingProvider assignmentWorkerSource = new SwitchingProvider(this, 23);
        Provider assignmentWorkerProvider = assignmentWorkerSource;
        // Unused here; the sentinel marks a LazyProvider that has not yet built its value.
        Object uninitialized = LazyProvider.UNINITIALIZED;
        this.provider23 = !(assignmentWorkerProvider instanceof LazyProvider) && !(assignmentWorkerProvider instanceof DoubleCheck)
                ? new LazyProvider(assignmentWorkerSource) : assignmentWorkerProvider;
        // Same wrapping as index 23, for the other worker binding.
        SwitchingProvider messageWorkerSource = new SwitchingProvider(this, 40);
        Provider messageWorkerProvider = messageWorkerSource;
        this.provider40 = !(messageWorkerProvider instanceof LazyProvider) && !(messageWorkerProvider instanceof DoubleCheck)
                ? new LazyProvider(messageWorkerSource) : messageWorkerProvider;
        this.provider43 = ProviderUtils.scoped(this, 43);
        this.provider44 = ProviderUtils.scoped(this, 44);
        this.provider42 = ProviderUtils.scoped(this, 42);
        this.provider41 = ProviderUtils.scoped(this, 41);
        this.provider45 = ProviderUtils.scoped(this, 45);
        this.provider47 = ProviderUtils.scoped(this, 47);
        this.provider48 = ProviderUtils.scoped(this, 48);
        this.provider46 = ProviderUtils.scoped(this, 46);
        this.provider50 = ProviderUtils.scoped(this, 50);
        this.provider52 = ProviderUtils.scoped(this, 52);
        this.provider51 = ProviderUtils.scoped(this, 51);
        this.provider53 = ProviderUtils.scoped(this, 53);
        this.provider49 = ProviderUtils.scoped(this, 49);
        this.provider55 = ProviderUtils.scoped(this, 55);
        this.provider54 = ProviderUtils.scoped(this, 54);
        this.provider57 = ProviderUtils.scoped(this, 57);
        this.provider56 = ProviderUtils.scoped(this, 56);
        this.provider59 = ProviderUtils.scoped(this, 59);
        this.provider60 = ProviderUtils.scoped(this, 60);
        this.provider58 = ProviderUtils.scoped(this, 58);
        this.provider62 = ProviderUtils.scoped(this, 62);
        this.provider63 = ProviderUtils.scoped(this, 63);
        this.provider61 = ProviderUtils.scoped(this, 61);
        this.provider66 = ProviderUtils.scoped(this, 66);
        this.provider65 = ProviderUtils.scoped(this, 65);
        this.provider64 = ProviderUtils.scoped(this, 64);
        this.provider67 = ProviderUtils.scoped(this, 67);
        this.provider68 = ProviderUtils.scoped(this, 68);
        this.provider69 = ProviderUtils.scoped(this, 69);
    }

    /**
     * Builds a new repository on each call, while provider24 keeps one ApiService for both.
     */
    public static FormRepository createFormRepository(SingletonComponentImpl component) {
        return new FormRepository((ApiService) component.provider24.get(), new DocumentOptionsMapper());
    }

    public static k3_2 createApiFunction(SingletonComponentImpl component) {
        return new k3_2((ApiService) component.provider24.get(), new DocumentOptionsMapper());
    }

    /**
     * Reads provider35 and provider24, so both must be assigned before this is called.
     */
    public static NetworkRepository createNetworkRepository(SingletonComponentImpl component) {
        return new NetworkRepository((NetworkClient) component.provider35.get(), (ApiService) component.provider24.get(),
                new DocumentOptionsMapper());
    }
}
