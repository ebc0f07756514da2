/*
 * Adapts a zzfb object to the zzlk interface by forwarding every call to it. Each method passes
 * its arguments through unchanged and returns the delegate's result as is. The class adds no null
 * checks, conversion or state beyond the delegate reference. The method names on the two sides do
 * not line up, so this class is the only place that says which zzfb method backs each zzlk method.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class MeasurementEventBridge implements zzlk {
    /**
     * Set once in the constructor; no call catches anything, so exceptions from the delegate reach
     * the caller unchanged.
     */
    public final zzfb delegate;

    public MeasurementEventBridge(zzfb delegate) {
        this.delegate = delegate;
    }

    /**
     * zza maps to zzi and zzb to zzj; both take the same two strings and bundle, and zzb adds a
     * long.
     */
    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zza(String first, String second, Bundle bundle) {
        this.delegate.zzi(first, second, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzb(String first, String second, Bundle bundle, long value) {
        this.delegate.zzj(first, second, bundle, value);
    }

    /**
     * The Map comes straight from zzC, so callers get the delegate's own object and not a copy
     * made here.
     */
    @Override // com.google.android.gms.measurement.internal.zzlk
    public final Map zzd(String first, String second, boolean flag) {
        return this.delegate.zzC(first, second, flag);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zze(zzjp handler) {
        this.delegate.zzd(handler);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzf(zzjq listener) {
        this.delegate.zzf(listener);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzg(zzjq listener) {
        this.delegate.zzg(listener);
    }

    /**
     * The four String getters are cross-wired by name: zzh to zzA, zzi to zzB, zzj to zzy and zzk
     * to zzx.
     */
    @Override // com.google.android.gms.measurement.internal.zzlk
    public final String zzh() {
        return this.delegate.zzA();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final String zzi() {
        return this.delegate.zzB();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final String zzj() {
        return this.delegate.zzy();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final String zzk() {
        return this.delegate.zzx();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final long zzl() {
        return this.delegate.zzz();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzm(String value) {
        this.delegate.zzu(value);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzn(String value) {
        this.delegate.zzv(value);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzo(Bundle bundle) {
        this.delegate.zzl(bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzp(String first, String second, Bundle bundle) {
        this.delegate.zzm(first, second, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final List zzq(String first, String second) {
        return this.delegate.zzn(first, second);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final int zzr(String value) {
        return this.delegate.zzF(value);
    }

    /**
     * The int selector goes to zzJ untouched, and its Object result is returned without a cast.
     */
    @Override // com.google.android.gms.measurement.internal.zzlk
    public final Object zzx(int i) {
        return this.delegate.zzJ(i);
    }
}
