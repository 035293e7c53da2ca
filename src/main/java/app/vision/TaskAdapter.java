package app.vision;

import android.content.ClipData;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.h0_2;

import functional.ConsumerWrapper;

import support.ListenableFutures;
import support.DebugFlags;
import support.BackgroundExecutors;
import support.BitmapProcessor;
import support.ImageToBitmapConverter;
import support.CctLogger;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;

import cameraview.SurfaceRequest;
import cameraview.ImageProxy;
import cameraview.ImageAnalysisHandler;
import cameraview.CameraSurfaceCallback;
import cameraview.CameraStateHolder;
import cameraview.ImageSurfaceRequest;
import cameraview.ImageInfo;
import cameraview.CameraCoordinator;

import io.flutter.view.TextureRegistry;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import widget.ConnectionContext;

import cameracore.CameraUseCase;
import cameracore.ImageTransformer;
import cameracore.ImageAvailableReader;
import cameracore.UploadResult;
import cameracore.CameraRepository;
import cameracore.AeState;
import cameracore.AfState;
import cameracore.AwbState;
import cameracore.CaptureResultState;

import org.json.JSONException;
import org.json.JSONObject;

import scanner.CameraStateException;
import scanner.CameraSession;

import coroutines.CoroutineJob;

import capture.CameraHandle;

import content.ContentSender;

import uploads.ContextScheduler;

// Bundles many small callbacks; `type` selects the behaviour and `task` holds the object each one works on.
public final class TaskAdapter implements sync.GuardedSection,
    futures.AsyncTransform,
    functions.VoidFunction,
    messaging.MessageReply,
    completion.CompleterResolver,
    ImageTransformer,
    components.InstanceFactory,
    tasks.CompleteListener,
    tasks.SuccessListener,
    tasks.FailureListener,
    CameraSurfaceCallback,
    ZoomSuggestionOptions.ZoomCallback {
    public final int type;
    public final Object task;

    public TaskAdapter(CameraSession cameraSession, TextureRegistry.SurfaceProducer surfaceProducer) {
      // This constructor always produces a type-17 adapter whose task is the surface producer, as
      // used by attachSurface.
      this.type = 17;
      this.task = surfaceProducer;
    }

    public TaskAdapter(int type, Object task) {
        this.type = type;
        this.task = task;
    }

    @Override
    public void onResult(Object result) {
        switch (type) {
            case 13: {
                geolocator.LocationClient locationClient = (geolocator.LocationClient) task;
                // The result is not used here. Updates are requested again with the client's
                // pending request.
                locationClient.requestUpdates(locationClient.pendingRequest);
                break;
            }
            case 14:
                Location lastKnownLocation = (Location) result;
                ((positioning.PositionCallback) task).onPosition(lastKnownLocation);
                break;
            case 18:
                ((scanner.ScanSuccessHandler) task).onScanned(result);
                break;
            default:
                ((scanner.ScanCallback) task).deliver(result);
                break;
        }
    }

    @Override
    public listenable.FutureResult apply(Object input) {
        return (listenable.FutureResult) ((ConsumerWrapper) task).invoke(input);
    }

    @Override
    public void onImageAvailable(ImageAvailableReader imageReader) {
        switch (type) {
            case 8: {
                ImageAnalysisHandler handler = (ImageAnalysisHandler) task;
                // The pending count is raised under the handler lock before dispatch, so it
                // already includes this image when the handler sees it.
                synchronized (handler.lock) {
                    handler.pendingImages++;
                }
                handler.dispatchImage(imageReader);
                break;
            }
            default: {
                CameraHandle cameraHandle = (CameraHandle) task;
                try {
                    ImageProxy dVar = imageReader.acquireLatestImage();
                    if (dVar != null) {
                        core.ValueTriple cVar = cameraHandle.imageBuffer;
                        ImageInfo imageInfo = dVar.getImageInfo();
                        CaptureResultState a10 = imageInfo instanceof capturemeta.CaptureResultImageInfo ? ((capturemeta.CaptureResultImageInfo) imageInfo).captureResult : null;
                        // Only frames with settled focus, exposure and white balance are buffered
                        if (a10 != null && (a10.getAfState() == AfState.LOCKED_FOCUSED || a10.getAfState() == AfState.PASSIVE_FOCUSED) && a10.getAeState() == AeState.CONVERGED && a10.getAwbState() == AwbState.CONVERGED) {
                            Object dVar2 = null;
                            synchronized (cVar.second) {
                                // The buffer holds at most 3 frames. When it is full, the oldest
                                // is taken out before the new frame goes in at the front, so the
                                // size never exceeds 3.
                                if (((ArrayDeque) cVar.first).size() >= 3) {
                                    dVar2 = cVar.removeOldest();
                                }
                                ((ArrayDeque) cVar.first).addFirst(dVar);
                            }
                            // The evicted frame is closed outside the lock, and only when
                            // cVar.third is set. A frame that was added to the buffer is not
                            // closed here because the buffer now owns it.
                            if (cVar.third != null && dVar2 != null) {
                                ((ImageProxy) dVar2).close();
                            }
                            return;
                        }
                        // A frame without settled AF, AE and AWB state, or without capture-result
                        // metadata, is closed at once and never buffered.
                        dVar.close();
                    }
                } catch (IllegalStateException e10) {
                    if (DebugFlags.isVerbose()) {
                        Log.e("CXCP", "Failed to acquire latest image");
                    }
                }
                break;
            }
        }
    }

    @Override
    public Object runCleanup() {
        switch (type) {
            case 0:
                storage.EventStore fVar = (storage.EventStore) ((MetricsClearTask) task).eventStore;
                SQLiteDatabase db = fVar.getDatabase();
                // The delete and the timestamp update commit together. The break inside try still
                // runs endTransaction, and if setTransactionSuccessful was not reached, both
                // statements roll back.
                db.beginTransaction();
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + fVar.clock.getTime()).execute();
                    db.setTransactionSuccessful();
                    break;
                } finally {
                    db.endTransaction();
                }
            default:
                ContextScheduler scheduler = (ContextScheduler) task;
                // Each event context is rescheduled with the arguments 1 and false.
                for (transport.EventContext iVar : (Iterable<transport.EventContext>) ((storage.EventStore) scheduler.eventStore).inTransaction(new androidx.lifecycle.v_2(5))) {
                    ((workers.WorkScheduler) scheduler.workScheduler).schedule(iVar, 1, false);
                }
                break;
        }
        return null;
    }

    @Override
    public Object create(components.DependencyContainer cVar) {
        // The same instance is returned on every call.
        return task;
    }

    @Override
    public void attachSurface(SurfaceRequest surfaceRequest) {
        TextureRegistry.SurfaceProducer surfaceProducer = (TextureRegistry.SurfaceProducer) task;
        // The callback is set before the size and surface are requested. Each call creates a new
        // single-thread executor for providing the surface.
        surfaceProducer.setCallback(new tasks.KindCallback(15, surfaceRequest));
        Size size = surfaceRequest.resolution;
        surfaceProducer.setSize(size.getWidth(), size.getHeight());
        Surface surface = surfaceProducer.getSurface();
        surfaceRequest.provideSurface(surface, Executors.newSingleThreadExecutor(), new surfaces.SurfaceReleaser(1, surface));
    }

    public void processImage(ImageSurfaceRequest imageSurfaceRequest) {
        switch (type) {
            case 7:
                ((TaskAdapter) task).processImage(imageSurfaceRequest);
                return;
            default:
                ImageInfo imageInfo = imageSurfaceRequest.imageInfo;
                CameraSession cameraSession = (CameraSession) task;
                Image imageT = imageSurfaceRequest.source.getImage();
                // A request with no underlying Image is closed and skipped.
                if (imageT == null) {
                    imageSurfaceRequest.close();
                    return;
                }
                final options.DetectionSpeed cVar = cameraSession.detectionSpeed;
                final scanner.ScanEventSink sVar = cameraSession.eventSink;
                // In NORMAL speed, frames that arrive while throttled is true are closed
                // unscanned. The flag is set before the delayed main-looper task is posted, which
                // caps scanning to one frame per detectionTimeoutMs.
                if (cVar == options.DetectionSpeed.NORMAL && cameraSession.throttled) {
                    imageSurfaceRequest.close();
                    return;
                }
                if (cVar == options.DetectionSpeed.NORMAL) {
                    cameraSession.throttled = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new h0_2(24, cameraSession), cameraSession.detectionTimeoutMs);
                }
                // The same flag and bitmap ref go to every release path: the catch blocks, the
                // missing-scanner return, and the success, failure and complete listeners.
                final refs.ValueRef pVar = new refs.ValueRef();
                final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                InputImage inputImageFromBitmap;
                try {
                    if (cameraSession.invertImage) {
                        Bitmap bitmap = ImageToBitmapConverter.convert(imageSurfaceRequest);
                        try {
                            // The source bitmap is recycled even if processing throws. Only the
                            // processed copy is kept in pVar.
                            pVar.value = BitmapProcessor.process(bitmap);
                        } finally {
                            bitmap.recycle();
                        }
                        inputImageFromBitmap = InputImage.fromBitmap((Bitmap) pVar.value, imageInfo.getRotationDegrees());
                    } else {
                        inputImageFromBitmap = (InputImage) cameraSession.inputImageFactory.create(imageT, imageInfo.getRotationDegrees());
                    }
                } catch (Exception e10) {
                    CameraSession.releaseFrame(atomicBoolean, pVar, imageSurfaceRequest);
                    // getLocalizedMessage may be null, so toString is used to keep the error
                    // message non-empty.
                    String message = e10.getLocalizedMessage();
                    if (message == null) {
                        message = e10.toString();
                    }
                    sVar.sendError(message);
                    return;
                }
                final InputImage input = inputImageFromBitmap;
                BarcodeScanner barcodeScanner = cameraSession.barcodeScanner;
                // Without a scanner the frame is released and no error is sent.
                if (barcodeScanner == null) {
                    CameraSession.releaseFrame(atomicBoolean, pVar, imageSurfaceRequest);
                    return;
                }
                try {
                    tasks.PendingTask kVarProcess = barcodeScanner.process(input);

                    final tasks.PendingTaskImpl sVar2 = (tasks.PendingTaskImpl) kVarProcess;
                    TaskAdapter taskAdapter = new TaskAdapter(18, new scanner.ScanSuccessHandler(cameraSession, imageSurfaceRequest, input, atomicBoolean, pVar));
                    core.HandlerExecutor executor = tasks.MainExecutors.main;
                    sVar2.addSuccessListener(executor, taskAdapter);
                    sVar2.addFailureListener(executor, new scanner.ScanFailureHandler(cameraSession, atomicBoolean, pVar, imageSurfaceRequest));
                    // The complete listener runs after either success or failure, and all three
                    // listeners run on the main executor.
                    sVar2.addCompleteListener(executor, new workers.FrameCloser(atomicBoolean, pVar, imageSurfaceRequest, 6));
                    return;
                } catch (Exception e11) {
                    CameraSession.releaseFrame(atomicBoolean, pVar, imageSurfaceRequest);
                    String message2 = e11.getLocalizedMessage();
                    if (message2 == null) {
                        message2 = e11.toString();
                    }
                    sVar.sendError(message2);
                    return;
                }
        }
    }

    public UploadResult sendRequest(core.ValueTriple cVar) throws IOException {
        cct.CctBackend bVar = (cct.CctBackend) task;
        URL url = (URL) cVar.first;
        String str = CctLogger.tag("CctTransportBackend");
        // Level 4 is Log.INFO, so the URL is logged only when INFO logging is enabled for the tag.
        if (Log.isLoggable(str, 4)) {
            Log.i(str, String.format("Making request to: %s", url));
        }
        HttpURLConnection mVar = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms (30 s). The read timeout comes from the
        // backend.
        mVar.setConnectTimeout(30000);
        mVar.setReadTimeout(bVar.readTimeoutMs);
        mVar.setDoOutput(true);
        mVar.setInstanceFollowRedirects(false);
        mVar.setRequestMethod("POST");
        mVar.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        mVar.setRequestProperty("Content-Encoding", "gzip");
        mVar.setRequestProperty("Content-Type", "application/json");
        mVar.setRequestProperty("Accept-Encoding", "gzip");
        // The API key header is sent only when cVar.third is non-null. cVar.first is the URL and
        // cVar.second is the batch.
        String str2 = (String) cVar.third;
        if (str2 != null) {
            mVar.setRequestProperty("X-Goog-Api-Key", str2);
        }
        try (OutputStream outputStream = mVar.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            tasks.KindCallback requestEncoder = bVar.requestEncoder;
            responses.LogBatch batch = (responses.LogBatch) cVar.second;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            json.JsonEncoderConfig config = (json.JsonEncoderConfig) requestEncoder.target;
            json.JsonObjectWriter objectWriter = new json.JsonObjectWriter(writer, config.primaryEncoders, config.secondaryEncoders, config.fallback, config.options);
            objectWriter.add(batch);
            objectWriter.finish();
            objectWriter.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e10) {
            CctLogger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e10);
            return new UploadResult(500, null, 0L);
        } catch (encoders.EncoderException | IOException e11) {
            CctLogger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e11);
            return new UploadResult(400, null, 0L);
        }
        int responseCode = mVar.getResponseCode();
        String str3 = CctLogger.tag("CctTransportBackend");
        if (Log.isLoggable(str3, 4)) {
            Log.i(str3, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        CctLogger.debug("CctTransportBackend", "Content-Type: %s", mVar.getHeaderField("Content-Type"));
        CctLogger.debug("CctTransportBackend", "Content-Encoding: %s", mVar.getHeaderField("Content-Encoding"));
        // Redirects are not followed automatically because setInstanceFollowRedirects is false. A
        // 301, 302 or 307 is returned with its Location URL for the caller to retry.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new UploadResult(responseCode, new URL(mVar.getHeaderField("Location")), 0L);
        }
        if (responseCode != 200) {
            return new UploadResult(responseCode, null, 0L);
        }
        // The body is parsed only on 200. It is gunzipped only when the response's
        // Content-Encoding says gzip, even though gzip was requested.
        try (InputStream inputStream2 = mVar.getInputStream();
             InputStream stream = "gzip".equals(mVar.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream2) : inputStream2) {
            long jA = responses.UploadResponse.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
            return new UploadResult(responseCode, null, jA);
        }
    }

    @Override
    public boolean setZoom(float f) {
        scanner.ScannerController vVar = (scanner.ScannerController) task;
        try {
            CameraSession cameraSession = vVar.session;
            double d = f;
            cameraprovider.BoundCamera camera = cameraSession.camera;
            // With no bound camera the method returns false. If the camera has no control, it
            // still returns true without changing zoom.
            if (camera == null) {
                throw new CameraStateException();
            }
            cameracore.CameraControlHandle control = camera.getCameraControl();
            if (control != null) {
                ((cameracore.ZoomControl) control).setZoomRatio((float) d);
            }
            return true;
        } catch (CameraStateException unused) {
            return false;
        }
    }

    public boolean onCommitContent(compat.ContentHolder aVar, int i10, Bundle bundle) {
        ConnectionContext uVar = (ConnectionContext) task;
        // On API 25 and up, flag bit 1 asks for read-URI permission first. If that request fails,
        // the content is rejected and false is returned.
        if (Build.VERSION.SDK_INT >= 25 && (i10 & 1) != 0) {
            try {
                ((inputcontent.InputContentInfo) aVar.content).requestPermission();
            } catch (Exception e10) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e10);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((inputcontent.InputContentInfo) aVar.content).unwrap();
            // The caller's bundle is copied rather than modified before the InputContentInfo extra
            // is added.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        inputcontent.InputContentInfo inputContentInfo = (inputcontent.InputContentInfo) aVar.content;
        ClipData clipData = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        content.ContentPayloadBuilder aVar2;
        // API 31 and up uses ContentHolder. Older levels fill the legacy builder directly. Both
        // use source 2.
        if (Build.VERSION.SDK_INT >= 31) {
            aVar2 = new compat.ContentHolder(clipData, 2);
        } else {
            content.LegacyPayloadBuilder legacyBuilder = new content.LegacyPayloadBuilder();
            aVar2 = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        aVar2.setLinkUri(inputContentInfo.getLinkUri());
        aVar2.setExtras(bundle);
        // The method returns true only when receive returns null. Any remaining payload counts as
        // not handled.
        return ContentSender.receive(uVar, aVar2.build()) == null;
    }

    @Override
    public Object cancelTask(completion.CompletionHandle iVar) {
        switch (type) {
            case 6:
                CameraCoordinator h0Var = (CameraCoordinator) task;
                h0Var.sessionTracker.shutdown();
                // The state holder is only cleared when already initialized. lastRotation is reset
                // to -1.
                if (h0Var.stateHolder.isInitialized()) {
                    CameraStateHolder i0Var = (CameraStateHolder) h0Var.stateHolder.getValue();
                    synchronized (i0Var.lock) {
                        i0Var.orientationListener.disable();
                        i0Var.listeners.clear();
                        i0Var.lastRotation = -1;
                    }
                }
                // Inside the lock, a non-empty repository creates the type-11 deinit future only
                // once. Its cameras move to releasingCameras, each one is released, and the map is
                // cleared. A later call finds the map empty and reuses the stored future, or an
                // immediate null future if none was ever made.
                CameraRepository l0Var = h0Var.cameraRepository;
                Object repositoryLock = l0Var.lock;
                listenable.FutureResult aVar3;
                synchronized (repositoryLock) {
                    boolean empty = l0Var.cameras.isEmpty();
                    aVar3 = l0Var.deinitFuture;
                    if (empty) {
                        if (aVar3 == null) {
                            aVar3 = futures.ImmediateFutures.nullFuture;
                        }
                    } else {
                        if (aVar3 == null) {
                            aVar3 = ListenableFutures.fromResolver(new TaskAdapter(11, l0Var));
                            l0Var.deinitFuture = aVar3;
                        }
                        l0Var.releasingCameras.addAll(l0Var.cameras.values());
                        for (CameraUseCase camera : (Collection<CameraUseCase>) l0Var.cameras.values()) {
                            camera.release().addListener(new KindRunnable(23, l0Var, camera), BackgroundExecutors.direct());
                        }
                        l0Var.cameras.clear();
                    }
                }
                // The shutdown completer is handed on only after the repository deinit future
                // finishes. The returned string is just a label for that future.
                aVar3.addListener(new KindRunnable(9, h0Var, iVar), h0Var.executor);
                return "CameraX shutdownInternal";
            case 11:
            CameraRepository l0Var2 = (CameraRepository) task;
            synchronized (l0Var2.lock) {
                // This stores the completer so the repository can complete the deinit future
                // later. The write is guarded by the same lock used in shutdown.
                l0Var2.deinitCompleter = iVar;
            }
            return "CameraRepository-deinit";
          case 23:
            CoroutineJob job = (CoroutineJob) task;
            job.onCompletion(new ConsumerWrapper(10, iVar));
            return "Job.asListenableFuture";
          case 25:
            listenable.FutureResult aVar5 = (listenable.FutureResult) task;
            // The flag false is passed so that, as the label says, cancelling the outer future
            // does not cancel aVar5.
            futures.FutureChains.propagate(false, aVar5, iVar, BackgroundExecutors.direct());
            return "nonCancellationPropagating[" + aVar5 + "]";
          default:
            settable.SettableResult future2 = (settable.SettableResult) task;
            future2.completer = iVar;
            return "SettableFuture hashCode: " + future2.hashCode();
        }
    }

    @Override
    public void onComplete(tasks.PendingTask kVar) {
        switch (type) {
            case 12: {
                plugin.MethodReply mVar = ((geolocator.ServiceStatusTask) task).reply;
                // Both a failed task and a null result are reported as locationServicesDisabled.
                if (!kVar.succeeded()) {
                    errors.GeolocatorError bVar = errors.GeolocatorError.locationServicesDisabled;
                    mVar.error(bVar.toString(), bVar.describe(), null);
                } else {
                    location.SettingsResponse fVar = (location.SettingsResponse) kVar.result();
                    if (fVar != null) {
                        location.LocationStates hVar = fVar.response.states;
                        // A null states object counts as neither provider usable, so the reply is
                        // false rather than an error.
                        boolean gpsProviderEnabled = hVar != null && hVar.gpsUsable;
                        boolean networkProviderEnabled = hVar != null && hVar.networkUsable;
                        mVar.success(gpsProviderEnabled || networkProviderEnabled);
                    } else {
                        errors.GeolocatorError bVar2 = errors.GeolocatorError.locationServicesDisabled;
                        mVar.error(bVar2.toString(), bVar2.describe(), null);
                    }
                }
                return;
            }
            // The scanner is closed once its task completes, whatever the outcome.
            default: {
                BarcodeScanner barcodeScanner = (BarcodeScanner) task;
                barcodeScanner.close();
                return;
            }
        }
    }

    @Override
    public void onKeyEventHandled(Object obj) {
        TaskAdapter adapter = (TaskAdapter) task;
        boolean z10 = false;
        // A null reply or one without a boolean "handled" field is treated as not handled. The
        // JSON error is only logged.
        if (obj != null) {
            try {
                z10 = ((JSONObject) obj).getBoolean("handled");
            } catch (JSONException e10) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e10);
            }
        }
        ((keys.KeyEventResponder) adapter.task).complete(z10);
    }

    @Override
    public void onFailure(Exception exc) {
        positioning.PositionCallback gVar = (positioning.PositionCallback) task;
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        // The same errorWhileAcquiringPosition is reported whatever exception arrives. exc itself
        // is not logged.
        gVar.onError(errors.GeolocatorError.errorWhileAcquiringPosition);
    }

    @Override
    public Object evaluate(Object obj) {
        return (Void) ((cameraprovider.ProviderFunction) task).invoke(obj);
    }
}
