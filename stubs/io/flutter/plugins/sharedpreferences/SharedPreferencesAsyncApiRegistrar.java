// Stands in for io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar (shared_preferences_android): the async API's number setters, writing the plugin's preferences DataStore.
package io.flutter.plugins.sharedpreferences;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.BaseContinuation;
import unnamed.CoroutineDispatcher;
import unnamed.DoubleSetter;
import unnamed.LazyDataStore;
import unnamed.PreferencesStore;
import unnamed.PropertyRef;
import unnamed.SetDoubleContinuation;
import unnamed.SetIntContinuation;
import unnamed.TaskScope;

public final class SharedPreferencesAsyncApiRegistrar implements DoubleSetter {
    static final LazyDataStore DATA_STORE = new LazyDataStore("FlutterSharedPreferences", context -> Collections.emptyList(), new TaskScope(CoroutineDispatcher.IO));
    private static final PropertyRef PROPERTY = new PropertyRef();

    public final PreferencesStore store;

    public SharedPreferencesAsyncApiRegistrar(Context context) {
        this.store = (PreferencesStore) DATA_STORE.getOrCreateStore(context, PROPERTY);
    }

    public Object setInt(String key, long value, Object options, Continuation completion) {
        SetIntContinuation frame;
        if (completion instanceof SetIntContinuation && (((SetIntContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SetIntContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SetIntContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                frame.label = 1;
                if (put(key, value, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                BaseContinuation.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object setDouble(String key, double value, Object options, Continuation completion) {
        SetDoubleContinuation frame;
        if (completion instanceof SetDoubleContinuation && (((SetDoubleContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SetDoubleContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SetDoubleContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                frame.label = 1;
                if (put(key, value, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                BaseContinuation.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    /**
     * The value goes into a copied map under a plain String key, whereas the plugin edits
     * DataStore Preferences through typed preference keys.
     */
    private Object put(String key, Object value, Continuation frame) {
        return store.updateData(data -> {
            Map<String, Object> edited = new LinkedHashMap<>((Map<String, Object>) data);
            edited.put(key, value);
            return edited;
        }, frame);
    }
}
