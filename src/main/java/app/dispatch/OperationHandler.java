/*
 * Runs one of several unrelated jobs, chosen by the integer kind that each constructor fixes, and
 * stores its inputs in four untyped slots (primary, secondary, tertiary, quaternary) whose meaning
 * changes with that kind. As a result and error callback it drives secure-storage steps: finishing
 * a data migration, completing a biometric re-encryption after a second authentication, encrypting
 * and writing one value with a single retry, and recovering a biometric app key before another
 * authentication. Other methods give the slots other roles: building a spannable accessibility
 * string, releasing capture surfaces, sending and listening on a message channel, reading
 * codepoints from a flat buffer, and wiring an image-capture node. Each method casts the slots to
 * the types its matching constructor stored, so a method works only on an instance built by that
 * constructor.
 */
package app.dispatch;

import callbacks.CaptureCallback;

import capture.OptionCollector;

import cameracore.CameraRepository;
import cameracore.CaptureOptions;
import cameracore.ConfigReader;
import cameracore.ImageSurface;
import cameracore.OptionKeys;
import cameracore.QuirkSet;
import cameracore.SurfaceSpec;

import concurrency.ExecutorTask;
import concurrency.ExecutorWrapper;

import config.ConfigHolder;

import coroutines.Coroutines;

import dispatchers.CameraPipeJob;
import dispatchers.CoroutineHelper;

import emoji.CodepointEntry;
import emoji.CodepointTable;

import executors.SerialExecutor;

import flatbuffer.TableAccessor;

import fonts.FlatBuffer;

import futures.Futures;

import guards.Guard;

import handlers.FailureCallback;

import holders.Holder;

import imaging.CaptureConfigurator;
import imaging.DeferrableSurfaceHolder;
import imaging.ImageWriterSurface;
import imaging.SurfaceOutput;

import inject.Provider;

import loader.PathResolver;

import logging.LogSink;

import base.HandlerCallback;
import media.SurfaceAdapter;
import media.ThreadPools;

import messaging.MessageChannel;
import messaging.MessageCodec;
import messaging.MessageListener;
import messaging.Reply;
import messaging.ReplyHandler;
import messaging.ResponseHandler;

import node.NodeConfig;
import node.SurfaceListener;

import options.DebugKeys;
import options.ExecutorKeys;

import pipe.CameraJob;

import pipeline.QuirkRegistry;
import pipeline.StreamCallback;

import preconditions.Checks;

import provider.ValueCallback;

import quirks.Quirks;

import registry.Registry;

import securestorage.AppKey;
import securestorage.MigrationState;
import securestorage.ResultCallback;
import securestorage.SecureStorage;
import securestorage.StorageAlgorithm;
import securestorage.WriteCallback;

import settings.ImageCaptureSettings;

import strings.Messages;

import taskqueue.TaskQueueOptions;

import usecase.OptionUnpacker;
import usecase.UseCaseConfigFactory;

import util.ExecutorProvider;
import util.PreferenceEditor;
import util.SurfaceFactory;
import util.SurfaceRegistrar;
import util.ThreadChecks;

import validation.Validators;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.LocaleSpan;
import android.text.style.TtsSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.compat.quirk.LowMemoryQuirk;

import com.it_nomads.fluttersecurestorage.ciphers.AppKeyCipherSource;
import com.it_nomads.fluttersecurestorage.ciphers.StorageCipher;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;

public final class OperationHandler implements ValueCallback, ResultCallback {

    /**
     * Sets only the kind and leaves all four slots null, so the caller must assign them before
     * onResult or onError reads them.
     */
    public OperationHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onError(Exception exc) {
        // Kinds 12, 13 and 14 have their own branches, and every other kind falls to the default
        // branch, which handles the key-relocation error.
        switch (kind) {
            case 12:
                ResultCallback resultCallback = (ResultCallback) primary;
                Log.e("FlutterSecureStorage", "Data migration failed: " + exc.getMessage(), exc);
                SecureStorage secureStorage = (SecureStorage) quaternary;
                // With resetOnError set, all stored data is wiped through resetAll using the
                // algorithm held in secondary, and the same callback gets that outcome. Otherwise
                // the callback receives an exception whose message includes the text in tertiary
                // and which wraps the original cause.
                if (secureStorage.options.resetOnError) {
                    Log.w("FlutterSecureStorage", "resetOnError is enabled. Deleting all data as fallback...");
                    secureStorage.resetAll((StorageAlgorithm) secondary, resultCallback);
                    return;
                } else {
                    Log.e("FlutterSecureStorage", "Set resetOnError=true to automatically delete data after migration failure.");
                    resultCallback.onError(new Exception(Messages.format("Migration failed after algorithm change (", (String) tertiary, "). Enable resetOnError=true or call deleteAll()."), exc));
                    return;
                }
            case 13:
                Log.e("FlutterSecureStorage", "Second biometric authentication failed for migration", exc);
                ((MigrationState) quaternary).resultHandler.onError(new Exception("Migration cancelled: Second biometric authentication failed", exc));
                return;
            case 14:
                ((WriteCallback) tertiary).onError(exc);
                return;
            default:
                Log.e("FlutterSecureStorage", "Authentication failed while relocating biometric app key (old location)", exc);
                ((FailureCallback) tertiary).onError(exc);
                return;
        }
    }

    /**
     * Fixed at construction; it picks the branch in onResult and onError and tells which slot
     * layout the instance holds.
     */
    public final int kind;

    @Override
    public final void onResult(Object obj) {
        // Each branch casts obj and the slots to the types its constructor stored; a mismatch
        // shows up as a ClassCastException here.
        switch (kind) {
            case 12:
                // The migration result carries no value, so success is only logged and reported
                // onward as null.
                Void result = (Void) obj;
                Log.i("FlutterSecureStorage", "Data migration completed successfully!");
                ((ResultCallback) primary).onResult(null);
                return;
            case 13:
                // Slot roles for this branch: primary is the cipher unlocked by the second
                // authentication, secondary the map of already decrypted data, tertiary the old
                // storage cipher, and quaternary the migration state that carries the storage,
                // preferences, algorithm, backup name and final handler.
                Guard.checkNotNull(obj);
                HashMap decrypted = (HashMap) secondary;
                MigrationState migrationState = (MigrationState) quaternary;
                OperationHandler operationHandler = migrationState.resultHandler;
                SecureStorage secureStorage = migrationState.storage;
                try {
                    Log.d("FlutterSecureStorage", "Step 4/8: Initializing current biometric cipher...");
                    StorageAlgorithm storageAlgorithm = migrationState.algorithm;
                    SharedPreferences sharedPreferences = migrationState.preferences;
                    Context context = secureStorage.context;
                    // Wraps the new cipher first so that steps 5 to 8 and later reads all go
                    // through the same storage cipher.
                    StorageCipher newCipher = secureStorage.keyManager.wrap(secureStorage.context, (Cipher) primary);
                    // An empty map skips only the re-encryption; the backup deletion, marker
                    // update and key removal still run.
                    if (decrypted.isEmpty()) {
                        Log.i("FlutterSecureStorage", "Step 5/8: No data to encrypt, skipping...");
                    } else {
                        Log.d("FlutterSecureStorage", "Step 5/8: Encrypting all data with current biometric cipher...");
                        SecureStorage.reencryptAll(decrypted, sharedPreferences, newCipher);
                    }
                    Log.d("FlutterSecureStorage", "Step 6/8: Deleting backup after successful re-encryption...");
                    // Runs only after reencryptAll returns; if re-encryption throws, control jumps
                    // to the catch and the backup remains in the preferences.
                    PreferenceEditor.deleteBackup(sharedPreferences, migrationState.backupName, storageAlgorithm, secureStorage.options.keyPrefix);
                    Log.d("FlutterSecureStorage", "Step 7/8: Updating algorithm markers to current...");
                    // Markers change after the data and backup steps, so an earlier failure leaves
                    // them pointing at the previous algorithm.
                    secureStorage.updateAlgorithmMarkers(storageAlgorithm);
                    Log.d("FlutterSecureStorage", "Step 8/8: Deleting old biometric AES key from Android KeyStore...");
                    // Deleting the old key is best effort: its failure is only logged and the
                    // migration is still reported as complete.
                    if (secureStorage.keyManager.isAvailable() && secureStorage.options.isBiometric()) {
                        try {
                            secureStorage.keyManager.keyStore(context).delete();
                            ((StorageCipher) tertiary).deleteKey(context);
                            Log.d("FlutterSecureStorage", "Old key deleted from KeyStore");
                        } catch (Exception e) {
                            Log.w("FlutterSecureStorage", "Failed to delete old key from KeyStore (may not exist)", e);
                        }
                    }
                    // The storage switches to the new cipher only after every earlier step
                    // succeeded.
                    secureStorage.cipher = newCipher;
                    Log.i("FlutterSecureStorage", "Biometric→Biometric migration WITH BACKUP completed! Data now uses new biometric cipher.");
                    Log.i("FlutterSecureStorage", "Migrated " + decrypted.size() + " data items with new biometric algorithm.");
                    // Reports to the handler kept in the migration state, which is itself an
                    // OperationHandler, so its own kind decides what happens next.
                    operationHandler.onResult(null);
                    return;
                } catch (Exception e) {
                    Log.e("FlutterSecureStorage", "Failed to complete migration after second authentication", e);
                    operationHandler.onError(e);
                    return;
                }
            case 14:
                // Slot roles for this branch: obj is the cipher delivered asynchronously,
                // secondary the plaintext value, primary the preference key, tertiary the write
                // callback, and quaternary the storage.
                StorageCipher storageCipher = (StorageCipher) obj;
                String value = (String) secondary;
                String key = (String) primary;
                SecureStorage secureStorage2 = (SecureStorage) quaternary;
                WriteCallback writeCallback = (WriteCallback) tertiary;
                try {
                    SharedPreferences.Editor editor = secureStorage2.preferences.edit();
                    // The value is encoded as UTF-8, encrypted, and stored as Base64.
                    editor.putString(key, Base64.encodeToString(storageCipher.encrypt(value.getBytes(SecureStorage.UTF8)), Base64.DEFAULT));
                    // apply() commits in the background, so the success callback fires without
                    // waiting for the disk write.
                    editor.apply();
                    writeCallback.onResult(null);
                    return;
                } catch (Exception e) {
                    // canRetry decides whether one identical second attempt is made; if it
                    // refuses, the first exception goes to the callback. A failure of the retry is
                    // reported as well, so at most two attempts are made.
                    if (!SecureStorage.canRetry(secureStorage2, "write", key, e)) {
                        writeCallback.onError(e);
                        return;
                    }
                    try {
                        SharedPreferences.Editor retryEditor = secureStorage2.preferences.edit();
                        retryEditor.putString(key, Base64.encodeToString(storageCipher.encrypt(value.getBytes(SecureStorage.UTF8)), Base64.DEFAULT));
                        retryEditor.apply();
                        writeCallback.onResult(null);
                        return;
                    } catch (Exception retryError) {
                        writeCallback.onError(retryError);
                        return;
                    }
                }
            default:
                // Relocation branch: primary is the app key, secondary the cipher unlocked for
                // reading the old key, tertiary the failure callback, and quaternary the storage.
                Guard.checkNotNull(obj);
                AppKey appKey = (AppKey) primary;
                SecureStorage secureStorage3 = (SecureStorage) quaternary;
                try {
                    Context context = secureStorage3.context;
                    Cipher cipher = (Cipher) secondary;
                    String name = appKey.alias();
                    AppKey sourceKey;
                    // A key that needs relocation is read from its legacy location; otherwise the
                    // key is rebuilt under its current alias and read from there.
                    if (appKey.needsRelocation()) {
                        sourceKey = appKey.legacyKey();
                    } else {
                        sourceKey = appKey.withAlias(name);
                    }
                    SharedPreferences prefs = context.getSharedPreferences(sourceKey.prefsName(), Context.MODE_PRIVATE);
                    String wrappedKey = prefs.getString("BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK", null);
                    // A missing entry is reported as an error through the catch below instead of
                    // returning quietly.
                    if (wrappedKey == null) {
                        throw new Exception("No biometric app key found to recover");
                    }
                    // Decrypts the stored wrapped app key with the cipher that the first
                    // authentication unlocked.
                    byte[] appKeyBytes = cipher.doFinal(Base64.decode(wrappedKey, Base64.DEFAULT));
                    Cipher targetCipher = AppKeyCipherSource.forKey(context, appKey).getCipher(context);
                    // Starts a second authentication with a cipher chosen for the target key. The
                    // callback carries this handler, the decrypted key bytes and mode 5, so the
                    // relocation can continue once that authentication succeeds.
                    secureStorage3.authenticate(targetCipher, new FailureCallback(this, targetCipher, appKeyBytes, 5, false));
                    return;
                } catch (Exception e) {
                    // Lookup and decryption failures reach the same failure callback in tertiary
                    // that onError's default branch uses.
                    Log.e("FlutterSecureStorage", "Failed to decrypt biometric app key during relocation", e);
                    ((FailureCallback) tertiary).onError(e);
                    return;
                }
        }
    }

    /**
     * First slot; its type depends on kind, for example the text for toSpannable or the message
     * channel for sendResult.
     */
    public Object primary;

    /**
     * Reads primary as the text, secondary as a list of span segments, quaternary as a link and
     * tertiary as a language tag. A null text returns null before any other slot is read.
     */
    public final SpannableString toSpannable() {
        String text = (String) this.primary;
        if (text == null) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        List list = (List) this.secondary;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AccessibilityBridge.StringAttribute textSpanSegment = (AccessibilityBridge.StringAttribute) it.next();
                // Each segment covers the range from its start to its end. Ordinal 0 adds a
                // verbatim text-to-speech span, ordinal 1 adds a locale span from the segment's
                // tag, and any other ordinal is skipped.
                int ordinal = textSpanSegment.type.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        spannableString.setSpan(new LocaleSpan(Locale.forLanguageTag(((AccessibilityBridge.LocaleStringAttribute) textSpanSegment).locale)), textSpanSegment.start, textSpanSegment.end, 0);
                    }
                } else {
                    spannableString.setSpan(new TtsSpan.Builder(TtsSpan.TYPE_VERBATIM).build(), textSpanSegment.start, textSpanSegment.end, 0);
                }
            }
        }
        String link = (String) this.quaternary;
        // A non-empty link becomes a URL span over the whole text; null and empty are treated
        // alike.
        if (link != null && !link.isEmpty()) {
            spannableString.setSpan(new URLSpan(link), 0, text.length(), 0);
        }
        String languageTag = (String) this.tertiary;
        // The whole-text locale span is added after the segment spans, so segment locales and this
        // one can overlap.
        if (languageTag != null && !languageTag.isEmpty()) {
            spannableString.setSpan(new LocaleSpan(Locale.forLanguageTag(languageTag)), 0, text.length(), 0);
        }
        return spannableString;
    }

    /**
     * Meaning depends on kind, like primary.
     */
    public Object secondary;
    public Object tertiary;
    public Object quaternary;

    /**
     * Kind 1 stores, in this order, the repository, coordinator, config factory and stream-specs
     * calculator in the four slots, after rejecting null for each.
     */
    public OperationHandler(CameraRepository cameraRepository, usecase.CameraCoordinator cameraCoordinator, UseCaseConfigFactory useCaseConfigFactory, StreamSpecsCalculator streamSpecsCalculator) {
        kind = 1;
        Validators.requireNonNull("cameraRepository", cameraRepository);
        Validators.requireNonNull("cameraCoordinator", cameraCoordinator);
        Validators.requireNonNull("useCaseConfigFactory", useCaseConfigFactory);
        Validators.requireNonNull("streamSpecsCalculator", streamSpecsCalculator);
        primary = cameraRepository;
        secondary = cameraCoordinator;
        tertiary = useCaseConfigFactory;
        quaternary = streamSpecsCalculator;
    }

    /**
     * Must run on the main thread. The primary surface and main reader are required, while
     * postview and secondary surfaces are optional. Each surface is closed first, and its reader
     * is handed to a listener that runs on the main thread once the surface's termination future
     * completes.
     */
    public final void releaseSurfaces() {
        ThreadChecks.checkMainThread();
        ConfigHolder configHolder = (ConfigHolder) this.secondary;
        ThreadChecks.checkMainThread();
        NodeConfig nodeConfig = (NodeConfig) configHolder.nodeConfig;
        Objects.requireNonNull(nodeConfig);
        DeferrableSurfaceHolder mainReader = (DeferrableSurfaceHolder) configHolder.mainReader;
        Objects.requireNonNull(mainReader);
        DeferrableSurfaceHolder secondaryReader = (DeferrableSurfaceHolder) configHolder.secondaryReader;
        SurfaceSpec primarySurface = nodeConfig.primarySurface;
        Objects.requireNonNull(primarySurface);
        primarySurface.close();
        SurfaceSpec closedSurface = nodeConfig.primarySurface;
        Objects.requireNonNull(closedSurface);
        // The wrapper stops cancellation of the returned future from cancelling the termination
        // future itself.
        Futures.nonCancellationPropagating(closedSurface.terminationFuture).addListener(new SurfaceListener(mainReader, 0), ExecutorProvider.mainThreadExecutor());
        SurfaceSpec postviewSurface = nodeConfig.postviewSurface;
        if (postviewSurface != null) {
            postviewSurface.close();
            Futures.nonCancellationPropagating(nodeConfig.postviewSurface.terminationFuture).addListener(new SurfaceListener(null, 1), ExecutorProvider.mainThreadExecutor());
        }
        // A secondary surface is only expected when more than one output format was configured;
        // with one format the method stops here.
        if (nodeConfig.outputFormats.size() <= 1) {
            return;
        }
        SurfaceSpec secondarySurface = nodeConfig.secondarySurface;
        if (secondarySurface == null) {
            return;
        }
        secondarySurface.close();
        Futures.nonCancellationPropagating(nodeConfig.secondarySurface.terminationFuture).addListener(new SurfaceListener(secondaryReader, 2), ExecutorProvider.mainThreadExecutor());
    }

    /**
     * Encodes message with the codec in tertiary and sends it on the channel in primary under the
     * name in secondary. A null reply sends no reply handler.
     */
    public final void sendResult(Object message, Reply reply) {
        ((MessageChannel) this.primary).send((String) this.secondary, ((MessageCodec) this.tertiary).encodeMessage(message), reply == null ? null : new ReplyHandler(0, this, reply));
    }

    /**
     * The resolver in secondary is only null-checked. The path is the platform's library name for
     * "flutter" inside the app-private "lib" directory; on Android that name is libflutter.so.
     */
    public final File getLibraryFile(Context context) {
        ((PathResolver) this.secondary).getClass();
        return new File(context.getDir("lib", Context.MODE_PRIVATE), System.mapLibraryName("flutter"));
    }

    /**
     * Kind 11 starts with an empty HashSet in primary, a new resolver in secondary and a new
     * registry in tertiary.
     */
    public OperationHandler() {
        kind = 11;
        PathResolver pathResolver = new PathResolver();
        Registry registry = new Registry();
        this.primary = new HashSet();
        this.secondary = pathResolver;
        this.tertiary = registry;
    }

    /**
     * Locale.US keeps digits and separators the same on every device. When no log sink is set in
     * quaternary, the message is formatted and then dropped.
     */
    public final void logFormatted(String format, Object... args) {
        String formatted = String.format(Locale.US, format, args);
        if ((LogSink) this.quaternary != null) {
            FlutterJNI.log(formatted);
        }
    }

    /**
     * Calls each provider on every invocation, so every call builds a new result from freshly
     * obtained values.
     */
    @Override
    public final Object get() {
        return new scheduling.ProviderResult((Executor) ((Provider) this.primary).get(), (events.CaptureSource) ((Provider) this.secondary).get(), (scheduling.ResultRepository) ((ConfigHolder) this.tertiary).get(), (stats.StatsTracker) ((Provider) this.quaternary).get());
    }

    /**
     * Kind 17 assigns the three slots before launching the job, because the CameraJob is bound to
     * this instance; the launched job is kept in quaternary.
     */
    public OperationHandler(Provider provider, ThreadPools threadPools, CameraPipeJob cameraPipeJob) {
        kind = 17;
        Validators.requireNonNull("cameraManager", provider);
        Validators.requireNonNull("threads", threadPools);
        Validators.requireNonNull("cameraPipeJob", cameraPipeJob);
        this.primary = provider;
        this.secondary = threadPools;
        this.tertiary = cameraPipeJob;
        this.quaternary = Coroutines.launchIn(new CameraJob(this, null));
    }

    /**
     * Wraps a non-null listener in a response handler bound to this channel, and passes null
     * through otherwise. Task-queue options in quaternary select the three-argument registration.
     */
    public void registerListener(MessageListener messageListener) {
        String channelName = (String) this.secondary;
        MessageChannel messageChannel = (MessageChannel) this.primary;
        TaskQueueOptions taskQueueOptions = (TaskQueueOptions) this.quaternary;
        ResponseHandler responseHandler = null;
        if (taskQueueOptions != null) {
            if (messageListener != null) {
                responseHandler = new ResponseHandler(1, this, messageListener);
            }
            messageChannel.setMessageHandler(channelName, responseHandler, taskQueueOptions);
            return;
        }
        if (messageListener != null) {
            responseHandler = new ResponseHandler(1, this, messageListener);
        }
        messageChannel.setMessageHandler(channelName, responseHandler);
    }

    /**
     * Kind 0: the flag in tertiary starts false, and the runnable in quaternary is bound to this
     * instance.
     */
    public OperationHandler(Handler handler, HandlerCallback handlerCallback) {
        kind = 0;
        Validators.requireNonNull("handler", handler);
        this.primary = handler;
        this.secondary = handlerCallback;
        this.tertiary = new AtomicBoolean(false);
        this.quaternary = new SwitchRunnable(2, this);
    }

    /**
     * Kind 16 reads a flat-buffer table: secondary becomes a char array holding two slots per
     * entry, and tertiary a codepoint table with 1024 as its constructor argument.
     */
    public OperationHandler(Typeface typeface, FlatBuffer flatBuffer) {
        kind = 16;
        this.quaternary = typeface;
        this.primary = flatBuffer;
        int i = 0;
        this.tertiary = new CodepointTable(1024);
        // Vector length: follow the field's relative offset to the vector, whose first int is its length
        int offset = flatBuffer.offset(6);
        int vectorLength;
        // A vtable offset of 0 means the field is absent, and an absent vector counts as length 0.
        if (offset != 0) {
            int field = offset + flatBuffer.position;
            int vectorStart = flatBuffer.buffer.getInt(field) + field;
            vectorLength = flatBuffer.buffer.getInt(vectorStart);
        } else {
            vectorLength = 0;
        }
        // Two chars per entry leave room for a surrogate pair, so for example three entries need
        // six chars.
        this.secondary = new char[vectorLength * 2];
        int offset2 = flatBuffer.offset(6);
        int vectorLength2;
        if (offset2 != 0) {
            int field2 = offset2 + flatBuffer.position;
            int vectorStart2 = flatBuffer.buffer.getInt(field2) + field2;
            vectorLength2 = flatBuffer.buffer.getInt(vectorStart2);
        } else {
            vectorLength2 = 0;
        }
        for (int i2 = 0; i2 < vectorLength2; i2++) {
            CodepointEntry codepointEntry = new CodepointEntry(this, i2);
            TableAccessor table = codepointEntry.table();
            int offset3 = table.offset(4);
            // The int at vtable offset 4 is written as one or two chars at index i2 * 2, and a
            // missing field writes codepoint 0. A code point that fits one char leaves the second
            // slot unchanged.
            Character.toChars(offset3 != 0 ? table.buffer.getInt(offset3 + table.position) : 0, (char[]) this.secondary, i2 * 2);
            TableAccessor table2 = codepointEntry.table();
            int offset4 = table2.offset(16);
            int vectorLength3;
            if (offset4 != 0) {
                int field3 = offset4 + table2.position;
                int vectorStart3 = table2.buffer.getInt(field3) + field3;
                vectorLength3 = table2.buffer.getInt(vectorStart3);
            } else {
                vectorLength3 = 0;
            }
            // An entry whose vector at vtable offset 16 is missing or empty is rejected before it
            // reaches the table.
            Checks.checkArgument("invalid metadata codepoint length", vectorLength3 > 0);
            CodepointTable codepointTable = (CodepointTable) this.tertiary;
            TableAccessor table3 = codepointEntry.table();
            int offset5 = table3.offset(16);
            int vectorLength4;
            if (offset5 != 0) {
                int field4 = offset5 + table3.position;
                int vectorStart4 = table3.buffer.getInt(field4) + field4;
                vectorLength4 = table3.buffer.getInt(vectorStart4);
            } else {
                vectorLength4 = 0;
            }
            // Stores the entry over positions 0 to length - 1 of its vector; a length of 3 gives 0
            // to 2. The start i stays 0 for the whole loop.
            codepointTable.put(codepointEntry, i, vectorLength4 - 1);
        }
    }

    /**
     * Kind 4 builds a capture node and must run on the main thread. It unpacks the config options,
     * chooses the output formats, creates the readers or writers, and records their surfaces and
     * readers in the config holder (secondary) and node config (quaternary).
     */
    public OperationHandler(ConfigReader captureConfig, Size size, CameraCharacteristics cameraCharacteristics, boolean isolated) {
        ImageSurface mainSurface;
        ImageWriterSurface secondarySurface;
        CaptureCallback captureCallback;
        this.kind = 4;
        ThreadChecks.checkMainThread();
        this.primary = captureConfig;
        // A config without an option unpacker fails at once, naming the target or, if none is set,
        // the config's toString.
        OptionUnpacker optionUnpacker = (OptionUnpacker) captureConfig.retrieveOption(OptionKeys.optionUnpacker, null);
        if (optionUnpacker == null) {
            throw new IllegalStateException("Implementation is missing option unpacker for " + (String) captureConfig.retrieveOption(DebugKeys.targetName, captureConfig.toString()));
        }
        OptionCollector optionCollector = new OptionCollector(3);
        optionUnpacker.unpack(captureConfig, optionCollector);
        optionCollector.build();
        ConfigHolder configHolder = new ConfigHolder(12, false);
        this.secondary = configHolder;
        ExecutorTask defaultExecutor = ExecutorProvider.ioExecutor();
        // The I/O executor falls back to the default one when the config does not set it.
        Executor executor = (Executor) captureConfig.retrieveOption(ExecutorKeys.ioExecutor, defaultExecutor);
        Objects.requireNonNull(executor);
        QuirkSet quirkSet = Quirks.deviceQuirks;
        QuirkRegistry quirkRegistry = new QuirkRegistry();
        if (Quirks.deviceQuirks.get(LowMemoryQuirk.class) != null) {
            new ExecutorWrapper(executor);
        }
        quirkRegistry.quirks = quirkSet;
        // Caches whether the JPEG-metadata quirk is present so later code can test a boolean.
        quirkRegistry.hasJpegMetadataQuirk = quirkSet.contains(IncorrectJpegMetadataQuirk.class);
        this.tertiary = quirkRegistry;
        ArrayList outputFormats = new ArrayList();
        // A non-zero output-format option always yields the two formats RAW_SENSOR and JPEG;
        // otherwise exactly one format is chosen.
        if (((Integer) captureConfig.retrieveOption(CaptureOptions.outputFormat, 0)).intValue() != 0) {
            outputFormats.add(ImageFormat.RAW_SENSOR);
            outputFormats.add(ImageFormat.JPEG);
        } else {
            Integer num = (Integer) captureConfig.retrieveOption(ConfigReader.bufferFormat, null);
            int format;
            if (num != null) {
                format = num;
            } else {
                Integer inputFormat = (Integer) captureConfig.retrieveOption(CaptureOptions.inputFormat, null);
                // With no buffer format set, an input format of JPEG_R or RAW_SENSOR is kept, and
                // anything else, including null, becomes JPEG; for example, input RAW_SENSOR gives
                // the list [RAW_SENSOR].
                format = inputFormat != null && inputFormat.intValue() == ImageFormat.JPEG_R ? ImageFormat.JPEG_R
                        : inputFormat != null && inputFormat.intValue() == ImageFormat.RAW_SENSOR ? ImageFormat.RAW_SENSOR : ImageFormat.JPEG;
            }
            outputFormats.add(format);
        }
        int configInputFormat = captureConfig.getInputFormat();
        if (captureConfig.retrieveOption(ConfigReader.imageReaderProxyProvider, null) != null) {
            throw new ClassCastException();
        }
        Holder requestEdge = new Holder();
        Holder errorEdge = new Holder();
        NodeConfig nodeConfig = new NodeConfig(size, configInputFormat, outputFormats, isolated, requestEdge, errorEdge);
        this.quaternary = nodeConfig;
        // The holder must be fresh; calling this on an already configured holder fails the state
        // check.
        Checks.checkState("CaptureNode does not support recreation yet.", configHolder.nodeConfig == null && configHolder.mainReader == null);
        configHolder.nodeConfig = nodeConfig;
        CaptureConfigurator captureConfigurator = new CaptureConfigurator(1, configHolder);
        // Two formats mean two output surfaces later on.
        boolean twoFormats = outputFormats.size() > 1;
        // The isolated path uses one reader with the requested size and format and room for 4
        // images, has no secondary surface, and uses callback mode 4.
        if (isolated) {
            imaging.ReaderSurface readerSurface = SurfaceFactory.createIsolatedReader(size.getWidth(), size.getHeight(), configInputFormat, 4);
            mainSurface = new SurfaceAdapter(21, readerSurface);
            captureCallback = new CaptureCallback(4, configHolder);
            secondarySurface = null;
        } else {
            // Two formats get two writers, JPEG as main and RAW_SENSOR as secondary, and each
            // writer's capture callback is registered with the configurator.
            if (twoFormats) {
                ImageWriterSurface mainWriter = new ImageWriterSurface(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 4);
                mainSurface = mainWriter;
                SurfaceRegistrar.register(captureConfigurator, mainWriter.cameraCaptureCallback);
                secondarySurface = new ImageWriterSurface(size.getWidth(), size.getHeight(), ImageFormat.RAW_SENSOR, 4);
                SurfaceRegistrar.register(captureConfigurator, secondarySurface.cameraCaptureCallback);
            } else {
                ImageWriterSurface mainWriter = new ImageWriterSurface(size.getWidth(), size.getHeight(), configInputFormat, 4);
                mainSurface = mainWriter;
                SurfaceRegistrar.register(captureConfigurator, mainWriter.cameraCaptureCallback);
                secondarySurface = null;
            }
            captureCallback = new CaptureCallback(3, configHolder);
        }
        Surface surface = mainSurface.getSurface();
        Objects.requireNonNull(surface);
        // The primary surface may be set only once per node config.
        Checks.checkState("The surface is already set.", nodeConfig.primarySurface == null);
        nodeConfig.primarySurface = new SurfaceOutput(surface, size, configInputFormat);
        configHolder.mainReader = new DeferrableSurfaceHolder(mainSurface);
        // Image-available events run on the main thread and are routed through the config holder.
        mainSurface.setOnImageAvailableListener(new SwitchingCallback(14, configHolder), ExecutorProvider.mainThreadExecutor());
        if (twoFormats && secondarySurface != null) {
            Surface secondaryOutput = secondarySurface.getSurface();
            Checks.checkState("The secondary surface is already set.", nodeConfig.secondarySurface == null);
            nodeConfig.secondarySurface = new SurfaceOutput(secondaryOutput, size, configInputFormat);
            configHolder.secondaryReader = new DeferrableSurfaceHolder(secondarySurface);
            secondarySurface.setOnImageAvailableListener(new SwitchingCallback(14, configHolder), ExecutorProvider.mainThreadExecutor());
        }
        // The node's two holders get their callbacks last, after every surface is in place.
        requestEdge.callback = captureCallback;
        errorEdge.callback = new StreamCallback(2, configHolder);
    }

    /**
     * Runs the task on the serial executor built by the ExecutorService constructor.
     */
    public void execute(Runnable runnable) {
        ((SerialExecutor) this.secondary).execute(runnable);
    }

    /**
     * Stores the four objects in slot order, primary to quaternary, with the given kind.
     */
    public OperationHandler(Object primary, Object secondary, Object tertiary, Object quaternary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * The boolean only selects this overload; here the first argument goes to quaternary and the
     * remaining three fill primary to tertiary.
     */
    public OperationHandler(Object quaternary, Object primary, Object secondary, Object tertiary, int kind, boolean reordered) {
        this.kind = kind;
        this.quaternary = quaternary;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Kind 10: primary is a main-looper handler, and secondary is a serial executor. tertiary is a
     * dispatcher over that same executor, so execute() and dispatched work share one queue.
     */
    public OperationHandler(ExecutorService executorService) {
        this.kind = 10;
        this.primary = new Handler(Looper.getMainLooper());
        this.quaternary = new ExecutorTask(4, this);
        SerialExecutor serialExecutor = new SerialExecutor(executorService, 1);
        this.secondary = serialExecutor;
        this.tertiary = CoroutineHelper.asDispatcher(serialExecutor);
    }

    /**
     * Kind 5: str2 goes to quaternary and the settings to tertiary, not in argument order.
     */
    public OperationHandler(String str, String[] strArr, String str2, ImageCaptureSettings imageCaptureSettings) {
        this.kind = 5;
        this.primary = str;
        this.secondary = strArr;
        this.quaternary = str2;
        this.tertiary = imageCaptureSettings;
    }
}
