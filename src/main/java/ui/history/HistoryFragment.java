package ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.common.text.format.FileNameComposer;

import com.obritra.vsmartbrowser.R;

import j.k.b0;
import j.k.c0;
import j.k.e0;
import j.k.f0;
import j.k.z;

import java.util.HashMap;

import n.s.c.f_2;
import n.s.c.h;

public final class HistoryFragment extends Fragment {
  public static final Companion companion = new Companion(null);

  public HashMap viewCache;

  @Override
  public void a(Bundle savedInstanceState) {
    I = true;
    f0 viewModelStore = d();
    b0 factory = j();
    // Local and anonymous classes have no canonical name to key on, so they are rejected.
    String canonicalName = HistoryViewModel.class.getCanonicalName();
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    Class<HistoryViewModel> viewModelClass = HistoryViewModel.class;
    // Keyed by the canonical class name under the ViewModelProvider default-key prefix.
    String key =
        FileNameComposer.compose("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
    z viewModel = viewModelStore.a(key);
    // An existing instance of the right type is reused. Otherwise a new one is created by the
    // factory and stored under the key.
    if (viewModelClass.isInstance(viewModel)) {
      if (factory instanceof e0) {
        ((e0) factory).a(viewModel);
      }
    } else {
      viewModel =
          factory instanceof c0
              ? ((c0) factory).a(key, HistoryViewModel.class)
              : factory.a(HistoryViewModel.class);
      z previous = viewModelStore.a.put(key, viewModel);
      // A value displaced from the same key has b() called on it.
      if (previous != null) {
        previous.b();
      }
    }
    h.a(viewModel, "ViewModelProviders.of(th\u2026oryViewModel::class.java)");
    HistoryViewModel historyViewModel = (HistoryViewModel) viewModel;
  }

  @Override
  public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    if (layoutInflater == null) {
      h.a("inflater");
      throw null;
    }
    View inflate =
        layoutInflater.inflate(R.layout.history_fragment, viewGroup, false);
    h.a(inflate, "inflater.inflate(R.layou\u2026agment, container, false)");
    return inflate;
  }

  @Override
  public void A() {
    I = true;
    HashMap hashMap = this.viewCache;
    // The view cache may never have been created, so it is checked before clearing.
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  public static final class Companion {
    public Companion(f_2 marker) {}

    /** Return new instance of history fragment. */
    public final HistoryFragment newInstance() {
      return new HistoryFragment();
    }
  }
}
