/*
 * Loads the recent-files list into the RecentFilesManager singleton on a background AsyncTask
 * started by the constructor, and cancels that task when the view model is cleared before it
 * finishes.
 */
package viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.os.AsyncTask;

import util.RecentFilesManager;

public class XodoRecentViewModel extends AndroidViewModel {

    private AsyncTask<Void, Void, Void> loadTask;
    private boolean loaded;

    public XodoRecentViewModel(Application application)
    {
        super(application);
        if (!loaded) {
            this.loadRecents();
        }
    }

    private void loadRecents()
    {
        loadTask = new AsyncTask<Void, Void, Void>()
        {

            @Override
            protected Void doInBackground(Void... voids)
            {
                RecentFilesManager.getInstance().loadItems(XodoRecentViewModel.this.getApplication());
                loaded = true;
                return null;
            }

        };

        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onCleared()
    {
        super.onCleared();

        // A finished task is left alone; cancel(true) also interrupts the worker thread if
        // loadItems is still running.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

}
