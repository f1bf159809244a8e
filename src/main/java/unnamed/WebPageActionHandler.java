package unnamed;

import app.data.entity.BookmarkWebPage;
import app.browser.main.MainFragment;
import app.browser.main.MainViewModel;
import app.web.tabstate.WebPageTabManager;
import app.web.tabstate.WebTabState;

import android.app.Dialog;

import common.util.view.text.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class WebPageActionHandler extends Lambda<Unit> implements Function1<Object, Unit> {
  public final int kind;

  public final Object owner;

  public WebPageActionHandler(final int kind, final Object owner) {
    super(1);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Unit invoke(final Object arg0) {
    switch(kind) {
      case 1: if (arg0 == null) {
        Intrinsics.checkNotNullParameter(arg0, "it");
        throw null;
      }
      // With no selected tab nothing is removed, but selectedTab is still cleared and the dialog
      // is still dismissed.
      final WebTabState selectedTabLocal = ((MainFragment) owner).selectedTab;
      if (selectedTabLocal != null) {
        WebPageTabManager tabManager = ((MainFragment) owner).webPageTabManager;
        if (tabManager != null) {
          tabManager.removeTab(selectedTabLocal);
        } else {
          // A missing tab manager throws UninitializedPropertyAccessException instead of quietly
          // skipping the removal.
          Intrinsics.throwUninitializedPropertyAccessException("mWebPageTabManager");
          throw null;
        }
      }
      ((MainFragment) owner).selectedTab = null;
      Dialog currentDialog = ((MainFragment) owner).getEditTabDialog();
      if (currentDialog != null) {
        currentDialog.dismiss();
      }
      return Unit.INSTANCE;
      case 0: if (arg0 == null) {
        Intrinsics.checkNotNullParameter(arg0, "it");
        throw null;
      }
      final WebTabState selectedTabLocal$ = ((MainFragment) owner).selectedTab;
      // No bookmark is added when no tab is selected, but the dialog below is still dismissed.
      if (selectedTabLocal$ != null) {
        MainViewModel viewModel = ((MainFragment) owner).viewModel;
        if (viewModel != null) {
          String url = selectedTabLocal$.currentOriginalUrl;

          String title = selectedTabLocal$.currentTitle;

          long timeCreated = selectedTabLocal$.timeCreated;

          String thumbnailHash = selectedTabLocal$.thumbnailHash;

          String formattedUrl;
          // formattedUrl falls back to an empty string when url is null or when formatUrl returns
          // null.
          if (url == null || (formattedUrl = ViewUtils.formatUrl(url)) == null) {
            formattedUrl = "";
          }
          // A null URL, title or thumbnail hash is stored as an empty string, so these bookmark
          // fields never receive null.
          BookmarkWebPage bookmark = new BookmarkWebPage(0L, (url != null ? url : ""), (title != null ? title : ""), (thumbnailHash != null ? thumbnailHash : ""), formattedUrl, timeCreated, false, 0, 193
          );
          viewModel.addBookmark(bookmark);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
          throw null;
        }
      }
      Dialog dialog = ((MainFragment) owner).getEditTabDialog();
      if (dialog != null) {
        dialog.dismiss();
      }
      return Unit.INSTANCE;
      default: throw null;
    }
  }
}
