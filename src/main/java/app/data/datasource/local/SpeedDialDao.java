package app.data.datasource.local;

import app.data.entity.SpeedDial;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The speed dial queries; the methods taking a Continuation are suspend functions to Kotlin.
 */
public interface SpeedDialDao {
    Object getAllSpeedDials(Continuation<? super List<SpeedDial>> continuation);

    Object saveSpeedDial(SpeedDial speedDial, Continuation<? super Long> continuation);

    Object updateSpeedDial(SpeedDial speedDial, Continuation<? super Integer> continuation);

    Object clearSpeedDial(Continuation<? super Integer> continuation);
}
