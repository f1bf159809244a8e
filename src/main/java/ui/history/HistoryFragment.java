/*
 * Fragment showing the history screen. onCreateView inflates the history layout without attaching
 * it to the container. onActivityCreated obtains a HistoryViewModel from this fragment's
 * ViewModelStore under the provider's default key. onDestroyView clears the view cache map when
 * one exists. New instances come from the static Companion.
 */
package ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.common.text.format.FileNameComposer;

import com.obritra.vsmartbrowser.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryFragment extends Fragment {
  /**
   * Created when the class loads; newInstance returns a fresh fragment with no arguments.
   */
  public static final Companion companion = new Companion(null);

  /**
   * Raw map that stays null unless assigned; onDestroyView guards against that.
   */
  public HashMap viewCache;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ViewModelStore viewModelStore = getViewModelStore();
    ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
    // Local and anonymous classes have a null canonical name, which the check below rejects.
    String canonicalName = HistoryViewModel.class.getCanonicalName();
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    // The key joins the provider's default-key prefix with the canonical class name, so every
    // lookup of this class in the same store gets the same instance.
    String key =
        FileNameComposer.compose("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
    // Returns the instance already held in this fragment's store under that key, or creates one
    // with the default factory.
    ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get(key, HistoryViewModel.class);
    Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th\u2026oryViewModel::class.java)");
    // The reference lives only in this local; the instance itself stays in the ViewModelStore.
    HistoryViewModel historyViewModel = (HistoryViewModel) viewModel;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    if (layoutInflater == null) {
      Intrinsics.throwNpe("inflater");
      throw null;
    }
    // The container supplies layout parameters, and attachToRoot is false because the fragment
    // manager adds the returned view itself.
    View inflate =
        layoutInflater.inflate(R.layout.history_fragment, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026agment, container, false)");
    return inflate;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the map only if it exists, so no allocation happens on teardown.
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}

    /** Return new instance of history fragment. */
    public final HistoryFragment newInstance() {
      return new HistoryFragment();
    }
  }
}
