package app.data.datasource.local;

import androidx.lifecycle.LiveData;

import app.data.entity.HistoryWebPage;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The history queries; the methods taking a Continuation are suspend functions to Kotlin.
 */
public interface HistoryDao {
    LiveData<List<HistoryWebPage>> getAllHistory();

    Object insertHistory(HistoryWebPage history, Continuation<? super Long> continuation);

    Object clearHistory(Continuation<? super Integer> continuation);
}
