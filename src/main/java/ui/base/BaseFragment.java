package ui.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment
{
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        loadContent();
    }

    /**
     * Subclasses must override this, because the base version always throws in onDestroyView.
     */
    public void loadContent()
    {
        throw null;
    }
}
