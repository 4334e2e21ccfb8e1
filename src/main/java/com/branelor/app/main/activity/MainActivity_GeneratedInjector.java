package com.branelor.app.main.activity;

/** The activity component's injector for MainActivity (implemented by app.di.ViewModelComponentImpl). */
public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
