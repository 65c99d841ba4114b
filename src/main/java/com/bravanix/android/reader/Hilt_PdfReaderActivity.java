/*
 * Lets PdfReaderActivity receive its dependencies. The constructor registers a context listener
 * that calls inject, which casts the component obtained through componentManager to
 * PdfReaderActivity_GeneratedInjector and fills the activity's fields. The component manager is
 * created lazily, at most once per instance, and the injected flag stops inject from running
 * twice.
 */
package com.bravanix.android.reader;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of PdfReaderActivity: fills its injected fields before onCreate's body runs and hands
 * its view models to the Hilt factory.
 */
public abstract class Hilt_PdfReaderActivity extends LocalizationActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PdfReaderActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check under the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated context callback on the same instance does
      // nothing.
      injected = true;
      ((PdfReaderActivity_GeneratedInjector) this.generatedComponent()).injectPdfReaderActivity(UnsafeCasts.<PdfReaderActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
