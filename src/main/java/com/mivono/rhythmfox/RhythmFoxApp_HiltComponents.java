/*
 * Declares the Dagger component tree for the app's Hilt wiring. SingletonC is the root and holds
 * the application context, database, engine and repository modules; it can build ActivityRetainedC
 * and ServiceC. ActivityRetainedC builds ActivityC and ViewModelC, ActivityC builds FragmentC and
 * ViewC, and FragmentC builds ViewWithFragmentC. Each parent-child link is made by a small module
 * that names the child as a subcomponent and binds the child's Builder to the matching Hilt
 * builder interface, so Hilt's component managers can ask for a child by that interface type. The
 * outer class holds no state and only groups these declarations.
 */
package com.mivono.rhythmfox;

import com.mivono.rhythmfox.di.DatabaseModule;
import com.mivono.rhythmfox.di.EngineModule;
import com.mivono.rhythmfox.di.RepositoryModule;
import com.mivono.rhythmfox.notification.NotificationActionReceiver_GeneratedInjector;
import com.mivono.rhythmfox.ui.analytics.AnalyticsViewModel_HiltModules;
import com.mivono.rhythmfox.ui.history.HistoryViewModel_HiltModules;
import com.mivono.rhythmfox.ui.history.ManageHistoryViewModel_HiltModules;
import com.mivono.rhythmfox.ui.history.SessionDetailViewModel_HiltModules;
import com.mivono.rhythmfox.ui.preset.PresetDetailViewModel_HiltModules;
import com.mivono.rhythmfox.ui.preset.PresetListViewModel_HiltModules;
import com.mivono.rhythmfox.ui.settings.NotificationsSettingsViewModel_HiltModules;
import com.mivono.rhythmfox.ui.settings.SoundsSettingsViewModel_HiltModules;
import com.mivono.rhythmfox.ui.tag.TagDetailViewModel_HiltModules;
import com.mivono.rhythmfox.ui.tag.TagListViewModel_HiltModules;
import com.mivono.rhythmfox.ui.timer.TimerViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

public final class RhythmFoxApp_HiltComponents {
  /**
   * The private constructor stops the outer class from being instantiated, since only its nested
   * types are used.
   */
  private RhythmFoxApp_HiltComponents() {
  }

  /**
   * Installed in ActivityRetainedC, this registers ViewModelC as its child and exposes the child's
   * Builder as ViewModelComponentBuilder. Without it in that module list, no
   * ViewModelComponentBuilder binding would exist.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in SingletonC, so activity-retained components are built from the singleton graph
   * and can use every singleton binding.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Also installed in SingletonC, so ServiceC hangs directly off the root rather than under any
   * activity.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes each ActivityC a child of an activity-retained
   * component.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityC, so plain views get a component under their activity.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views created with a fragment get a child of that fragment's
   * component rather than of the activity's.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which places fragment components below the activity component.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * This is the root component. Its modules supply database, engine and repository bindings
   * app-wide. Its interfaces add injection methods for RhythmFoxApp and
   * NotificationActionReceiver, plus entry points that let Hilt fetch the activity-retained and
   * service builders from it. Both the jakarta and the javax Singleton annotations are present, so
   * bindings scoped with either one can live here.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          DatabaseModule.class,
          EngineModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          RepositoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements RhythmFoxApp_GeneratedInjector,
      NotificationActionReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * This component outlives configuration changes of an activity. It carries the KeyModule of
   * every view model, and each view model listed here has its BindsModule in ViewModelC. It also
   * holds the saved-state and lifecycle modules and the builders for ActivityC and ViewModelC.
   */
  @Subcomponent(
      modules = {
          AnalyticsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HistoryViewModel_HiltModules.KeyModule.class,
          ManageHistoryViewModel_HiltModules.KeyModule.class,
          NotificationsSettingsViewModel_HiltModules.KeyModule.class,
          PresetDetailViewModel_HiltModules.KeyModule.class,
          PresetListViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          SessionDetailViewModel_HiltModules.KeyModule.class,
          SoundsSettingsViewModel_HiltModules.KeyModule.class,
          TagDetailViewModel_HiltModules.KeyModule.class,
          TagListViewModel_HiltModules.KeyModule.class,
          TimerViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Hilt uses this builder type to create the component; it adds nothing beyond the inherited
    // interface.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * This is the per-activity component. MainActivity_GeneratedInjector gives it the method that
   * injects MainActivity. The default view model factory entry points let the activity reach
   * factories that create view models through ViewModelC.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // This builder is exposed to ActivityComponentManager through
    // ActivityComponentBuilderEntryPoint on ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AnalyticsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryViewModel_HiltModules.BindsModule.class,
          ManageHistoryViewModel_HiltModules.BindsModule.class,
          NotificationsSettingsViewModel_HiltModules.BindsModule.class,
          PresetDetailViewModel_HiltModules.BindsModule.class,
          PresetListViewModel_HiltModules.BindsModule.class,
          SessionDetailViewModel_HiltModules.BindsModule.class,
          SoundsSettingsViewModel_HiltModules.BindsModule.class,
          TagDetailViewModel_HiltModules.BindsModule.class,
          TagListViewModel_HiltModules.BindsModule.class,
          TimerViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // This builder is reached through the ViewModelComponentBuilder binding from
    // ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * It has no modules, so it adds no bindings of its own; views injected through it see only
   * bindings from ActivityC and above.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * This is the per-fragment component. Its only module lets it build ViewWithFragmentC for views
   * tied to the fragment.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * This service component has no modules of its own; services see singleton bindings through its
   * parent, SingletonC.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
