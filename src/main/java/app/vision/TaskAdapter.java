/*
 * Routes many unrelated callbacks through one class. The int type fixed at construction picks the
 * branch a shared interface method runs, and task is cast to the object that branch works on. The
 * camera paths buffer frames whose capture state has settled, and feed frames to a barcode scanner
 * whose success, failure and completion listeners share a released flag and a bitmap reference.
 * Other branches upload a gzip JSON batch over HTTP, clear metrics rows in one transaction, shut
 * down camera use cases behind a deinit future, and relay location, key-event and input-method
 * content results. Each type must be paired with a task of the class its branch casts to, or a
 * ClassCastException follows.
 */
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
import android.view.ContentInfo;
import android.view.Surface;
import android.view.inputmethod.InputConnection;

import androidx.lifecycle.DelayedRunnable;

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
    /**
     * Picks the branch in every method that switches on it; methods without a switch ignore it.
     */
    public final int type;
    /**
     * Its required class depends on both type and the method called. For example, onImageAvailable
     * needs an ImageAnalysisHandler for type 8 but a CameraHandle for any other type.
     */
    public final Object task;

    /**
     * Keeps only the surface producer, with type 17; the camera session argument is not stored, so
     * attachSurface works from the producer alone.
     */
    public TaskAdapter(CameraSession cameraSession, TextureRegistry.SurfaceProducer surfaceProducer) {
      this.type = 17;
      this.task = surfaceProducer;
    }

    /**
     * Nothing checks that task suits type here; a mismatch shows up only as a ClassCastException
     * when a branch casts it.
     */
    public TaskAdapter(int type, Object task) {
        this.type = type;
        this.task = task;
    }

    @Override
    public void onResult(Object result) {
        // Type 13 ignores result and re-requests updates with the client's pending request, 14
        // treats result as a Location, 18 forwards it to the scan success handler, and every other
        // type hands it to a ScanCallback.
        switch (type) {
            case 13: {
                geolocator.LocationClient locationClient = (geolocator.LocationClient) task;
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
        // The wrapped consumer's return value is cast to FutureResult, so any other non-null
        // return throws ClassCastException.
        return (listenable.FutureResult) ((ConsumerWrapper) task).invoke(input);
    }

    @Override
    public void onImageAvailable(ImageAvailableReader imageReader) {
        switch (type) {
            case 8: {
                ImageAnalysisHandler handler = (ImageAnalysisHandler) task;
                // The pending count is raised under the handler's lock before dispatchImage runs,
                // so code reading it under the same lock sees this image counted first.
                synchronized (handler.lock) {
                    handler.pendingImages++;
                }
                handler.dispatchImage(imageReader);
                break;
            }
            default: {
                CameraHandle cameraHandle = (CameraHandle) task;
                try {
                    // Acquiring can throw IllegalStateException, which is caught below. A null
                    // image means nothing is available and there is nothing to close.
                    ImageProxy image = imageReader.acquireLatestImage();
                    if (image != null) {
                        core.ValueTriple imageBuffer = cameraHandle.imageBuffer;
                        ImageInfo imageInfo = image.getImageInfo();
                        // Image info of any other kind gives a null captureResult, so such frames
                        // fail the check below and are closed.
                        CaptureResultState captureResult = imageInfo instanceof capturemeta.CaptureResultImageInfo ? ((capturemeta.CaptureResultImageInfo) imageInfo).captureResult : null;
                        // Only frames with settled focus, exposure and white balance are buffered
                        if (captureResult != null && (captureResult.getAfState() == AfState.LOCKED_FOCUSED || captureResult.getAfState() == AfState.PASSIVE_FOCUSED) && captureResult.getAeState() == AeState.CONVERGED && captureResult.getAwbState() == AwbState.CONVERGED) {
                            Object evicted = null;
                            synchronized (imageBuffer.second) {
                                // Caps the buffer at three frames. With three held, removeOldest
                                // runs before addFirst, so the deque goes 3 to 2 and back to 3
                                // instead of reaching 4.
                                if (((ArrayDeque) imageBuffer.first).size() >= 3) {
                                    evicted = imageBuffer.removeOldest();
                                }
                                ((ArrayDeque) imageBuffer.first).addFirst(image);
                            }
                            // The evicted frame is closed outside the lock, and only when
                            // imageBuffer.third is set. A frame that was added to the buffer is not
                            // closed here because the buffer now owns it.
                            if (imageBuffer.third != null && evicted != null) {
                                ((ImageProxy) evicted).close();
                            }
                            // Returning here skips the close below. Every frame that fails the
                            // capture-state check reaches that close.
                            return;
                        }
                        image.close();
                    }
                } catch (IllegalStateException e) {
                    // The failure is logged only when verbose debugging is on; otherwise the frame
                    // is dropped with no trace.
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
                // Type 0 deletes the dropped-event rows and stamps the upload time inside one
                // transaction, so either both statements commit or neither does.
                storage.EventStore eventStore = ((MetricsClearTask) task).eventStore;
                SQLiteDatabase db = eventStore.getDatabase();
                db.beginTransaction();
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The timestamp from the store's clock is concatenated into the SQL as a
                    // number literal.
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                    db.setTransactionSuccessful();
                    // Breaking inside the try still runs the finally block, which ends the
                    // transaction after it was marked successful. If either statement throws,
                    // endTransaction runs unmarked, the work rolls back and the exception
                    // propagates.
                    break;
                } finally {
                    db.endTransaction();
                }
            default:
                ContextScheduler scheduler = (ContextScheduler) task;
                // The event contexts are read inside the store's transaction, and then each one is
                // scheduled with the arguments 1 and false.
                for (transport.EventContext eventContext : (Iterable<transport.EventContext>) scheduler.eventStore.inTransaction(new androidx.lifecycle.KindAdapter(5))) {
                    scheduler.workScheduler.schedule(eventContext, 1, false);
                }
                break;
        }
        // Both branches return null; callers get no result from the cleanup.
        return null;
    }

    @Override
    public Object create(components.DependencyContainer container) {
        // The container is ignored and the same task instance is returned on every call.
        return task;
    }

    @Override
    public void attachSurface(SurfaceRequest surfaceRequest) {
        TextureRegistry.SurfaceProducer surfaceProducer = (TextureRegistry.SurfaceProducer) task;
        // The callback wraps the surface request, so the producer's events reach that request.
        surfaceProducer.setCallback(new tasks.KindCallback(15, surfaceRequest));
        Size size = surfaceRequest.resolution;
        // The size is set to the requested resolution before getSurface, so the surface handed
        // over matches what the request asked for.
        surfaceProducer.setSize(size.getWidth(), size.getHeight());
        Surface surface = surfaceProducer.getSurface();
        // A new single-thread executor is created on each call, and it runs the SurfaceReleaser
        // given the same surface.
        surfaceRequest.provideSurface(surface, Executors.newSingleThreadExecutor(), new surfaces.SurfaceReleaser(1, surface));
    }

    public void processImage(ImageSurfaceRequest imageSurfaceRequest) {
        switch (type) {
            // Type 7 delegates to the wrapped adapter, which must itself carry a type other than 7
            // to reach the scanning path.
            case 7:
                ((TaskAdapter) task).processImage(imageSurfaceRequest);
                return;
            default:
                ImageInfo imageInfo = imageSurfaceRequest.imageInfo;
                CameraSession cameraSession = (CameraSession) task;
                Image image = imageSurfaceRequest.source.getImage();
                // Without an underlying media image the frame is closed and no scan or error event
                // is produced.
                if (image == null) {
                    imageSurfaceRequest.close();
                    return;
                }
                final options.DetectionSpeed detectionSpeed = cameraSession.detectionSpeed;
                final scanner.ScanEventSink eventSink = cameraSession.eventSink;
                // With NORMAL speed, frames arriving while throttled is set are closed unscanned.
                // The first frame sets the flag and posts a delayed runnable, holding the session,
                // on the main looper after detectionTimeoutMs. Other speeds skip this gate
                // entirely.
                if (detectionSpeed == options.DetectionSpeed.NORMAL && cameraSession.throttled) {
                    imageSurfaceRequest.close();
                    return;
                }
                if (detectionSpeed == options.DetectionSpeed.NORMAL) {
                    cameraSession.throttled = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(24, cameraSession), cameraSession.detectionTimeoutMs);
                }
                // These two objects are shared by every release path below: both exception
                // handlers, the missing-scanner exit and all three scan listeners.
                final refs.ValueRef bitmapRef = new refs.ValueRef();
                final AtomicBoolean released = new AtomicBoolean(false);
                InputImage inputImage;
                try {
                    // When inverting, the frame is converted to a bitmap and processed, and the
                    // processed copy is wrapped with the frame's rotation. Otherwise the factory
                    // builds the input straight from the media image.
                    if (cameraSession.invertImage) {
                        Bitmap bitmap = ImageToBitmapConverter.convert(imageSurfaceRequest);
                        try {
                            // The source bitmap is recycled even if processing throws. Only the
                            // processed copy is kept in bitmapRef.
                            bitmapRef.value = BitmapProcessor.process(bitmap);
                        } finally {
                            bitmap.recycle();
                        }
                        inputImage = InputImage.fromBitmap((Bitmap) bitmapRef.value, imageInfo.getRotationDegrees());
                    } else {
                        inputImage = (InputImage) cameraSession.inputImageFactory.create(image, imageInfo.getRotationDegrees());
                    }
                } catch (Exception e) {
                    CameraSession.releaseFrame(released, bitmapRef, imageSurfaceRequest);
                    // Falls back to toString when the exception has no localized message, so the
                    // error event never carries a null message.
                    String message = e.getLocalizedMessage();
                    if (message == null) {
                        message = e.toString();
                    }
                    eventSink.sendError(message);
                    return;
                }
                BarcodeScanner barcodeScanner = cameraSession.barcodeScanner;
                // A missing scanner releases the frame quietly, without sending an error event.
                if (barcodeScanner == null) {
                    CameraSession.releaseFrame(released, bitmapRef, imageSurfaceRequest);
                    return;
                }
                try {
                    // All three listeners run on the main executor. Success goes through a type-18
                    // adapter, whose onResult calls the handler's onScanned.
                    final tasks.PendingTaskImpl scanTask = (tasks.PendingTaskImpl) barcodeScanner.process(inputImage);
                    TaskAdapter taskAdapter = new TaskAdapter(18, new scanner.ScanSuccessHandler(cameraSession, imageSurfaceRequest, inputImage, released, bitmapRef));
                    core.HandlerExecutor executor = tasks.MainExecutors.main;
                    scanTask.addSuccessListener(executor, taskAdapter);
                    scanTask.addFailureListener(executor, new scanner.ScanFailureHandler(cameraSession, released, bitmapRef, imageSurfaceRequest));
                    scanTask.addCompleteListener(executor, new workers.FrameCloser(released, bitmapRef, imageSurfaceRequest, 6));
                    return;
                } catch (Exception e) {
                    // Reached when process or attaching a listener throws. The frame is released
                    // here with the same flag and bitmap reference the listeners hold.
                    CameraSession.releaseFrame(released, bitmapRef, imageSurfaceRequest);
                    String message = e.getLocalizedMessage();
                    if (message == null) {
                        message = e.toString();
                    }
                    eventSink.sendError(message);
                    return;
                }
        }
    }

    public UploadResult sendRequest(core.ValueTriple request) throws IOException {
        // request.first is the URL, request.second the batch and request.third the optional API
        // key. The batch is POSTed as gzip JSON, and the result carries the status, an optional
        // redirect URL and a wait time.
        cct.CctBackend backend = (cct.CctBackend) task;
        URL url = (URL) request.first;
        String tag = CctLogger.tag("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeoutMs);
        connection.setDoOutput(true);
        // Redirects are not followed, so 301, 302 and 307 come back to the caller with the
        // Location URL instead.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        // The API key header is sent only when request.third is non-null. request.first is the URL
        // and request.second is the batch.
        String apiKey = (String) request.third;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try (OutputStream outputStream = connection.getOutputStream();
             GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            tasks.KindCallback requestEncoder = backend.requestEncoder;
            responses.LogBatch batch = (responses.LogBatch) request.second;
            // Try-with-resources closes the gzip stream before the output stream, so the gzip
            // trailer is written before the response is read.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
            json.JsonEncoderConfig config = (json.JsonEncoderConfig) requestEncoder.target;
            json.JsonObjectWriter objectWriter = new json.JsonObjectWriter(writer, config.primaryEncoders, config.secondaryEncoders, config.fallback, config.options);
            objectWriter.add(batch);
            objectWriter.finish();
            // Flushing pushes the buffered JSON text into the gzip stream before the resources
            // close.
            objectWriter.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            CctLogger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new UploadResult(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
        } catch (encoders.EncoderException | IOException e) {
            CctLogger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new UploadResult(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Status Code: %d", responseCode));
        }
        CctLogger.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        CctLogger.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // A missing or malformed Location header makes the URL constructor throw
        // MalformedURLException, which leaves the method as an IOException.
        if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == 307) {
            return new UploadResult(responseCode, new URL(connection.getHeaderField("Location")), 0L);
        }
        // Any other non-200 code is returned with a wait of 0, and the body is not read.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            return new UploadResult(responseCode, null, 0L);
        }
        try (InputStream inputStream = connection.getInputStream();
             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            long nextRequestWaitMillis = responses.UploadResponse.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
            // The wait time comes from the parsed body; for example, a body giving 60000 yields an
            // UploadResult of 200, no URL and 60000.
            return new UploadResult(responseCode, null, nextRequestWaitMillis);
        }
    }

    @Override
    public boolean setZoom(float zoomRatio) {
        // Returns false only when the session has no bound camera. With a camera it returns true
        // even when there is no control to apply the zoom to.
        scanner.ScannerController controller = (scanner.ScannerController) task;
        try {
            CameraSession cameraSession = controller.session;
            cameraprovider.BoundCamera camera = cameraSession.camera;
            if (camera == null) {
                throw new CameraStateException();
            }
            cameracore.CameraControlHandle control = camera.getCameraControl();
            if (control != null) {
                ((cameracore.ZoomControl) control).setZoomRatio(zoomRatio);
            }
            return true;
        } catch (CameraStateException unused) {
            return false;
        }
    }

    public boolean onCommitContent(compat.ContentHolder inputContent, int flags, Bundle bundle) {
        ConnectionContext connectionContext = (ConnectionContext) task;
        // On API 25 and up, the read-URI permission flag asks for that permission first. If that
        // request fails, the content is rejected and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((inputcontent.InputContentInfo) inputContent.content).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The unwrapped content info goes into a copy of the caller's bundle, or into a new
            // one when none was passed, so the caller's bundle is left unchanged.
            Parcelable parcelable = (Parcelable) ((inputcontent.InputContentInfo) inputContent.content).unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        inputcontent.InputContentInfo inputContentInfo = (inputcontent.InputContentInfo) inputContent.content;
        // The clip holds a single item for the content URI, described by the content's
        // description.
        ClipData clipData = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        content.ContentPayloadBuilder payloadBuilder;
        // API 31 and up uses ContentHolder. Older levels fill the legacy builder directly. Both
        // use the input-method source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            payloadBuilder = new compat.ContentHolder(clipData, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            content.LegacyPayloadBuilder legacyBuilder = new content.LegacyPayloadBuilder();
            payloadBuilder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = ContentInfo.SOURCE_INPUT_METHOD;
        }
        payloadBuilder.setLinkUri(inputContentInfo.getLinkUri());
        payloadBuilder.setExtras(bundle);
        // Returns true only when ContentSender.receive returns null.
        return ContentSender.receive(connectionContext, payloadBuilder.build()) == null;
    }

    @Override
    public Object cancelTask(completion.CompletionHandle completer) {
        // Each branch ties the completer to its task and returns a label string for it.
        switch (type) {
            case 6:
                CameraCoordinator coordinator = (CameraCoordinator) task;
                // Type 6 shuts down the session tracker and, if the state holder was created,
                // disables orientation updates, drops listeners and resets the rotation to -1
                // under its lock.
                coordinator.sessionTracker.shutdown();
                if (coordinator.stateHolder.isInitialized()) {
                    CameraStateHolder stateHolder = (CameraStateHolder) coordinator.stateHolder.getValue();
                    synchronized (stateHolder.lock) {
                        stateHolder.orientationListener.disable();
                        stateHolder.listeners.clear();
                        stateHolder.lastRotation = -1;
                    }
                }
                CameraRepository repository = coordinator.cameraRepository;
                listenable.FutureResult deinitFuture;
                // Under the repository lock, an empty repository reuses any existing deinit future
                // or uses an immediate null future. Otherwise the deinit future is created once
                // via a type-11 adapter, each camera is moved to the releasing set and released,
                // and the map is cleared. A repeated shutdown reuses the stored future.
                synchronized (repository.lock) {
                    deinitFuture = repository.deinitFuture;
                    if (repository.cameras.isEmpty()) {
                        if (deinitFuture == null) {
                            deinitFuture = futures.ImmediateFutures.nullFuture;
                        }
                    } else {
                        if (deinitFuture == null) {
                            deinitFuture = ListenableFutures.fromResolver(new TaskAdapter(11, repository));
                            repository.deinitFuture = deinitFuture;
                        }
                        repository.releasingCameras.addAll(repository.cameras.values());
                        for (CameraUseCase camera : (Collection<CameraUseCase>) repository.cameras.values()) {
                            camera.release().addListener(new KindRunnable(23, repository, camera), BackgroundExecutors.direct());
                        }
                        repository.cameras.clear();
                    }
                }
                // The coordinator's completer is handled by a runnable that runs on the
                // coordinator's executor once the deinit future finishes.
                deinitFuture.addListener(new KindRunnable(9, coordinator, completer), coordinator.executor);
                return "CameraX shutdownInternal";
            case 11:
            // Type 11 is the resolver used when creating the deinit future above; it stores the
            // completer under the repository lock.
            CameraRepository deinitRepository = (CameraRepository) task;
            synchronized (deinitRepository.lock) {
                deinitRepository.deinitCompleter = completer;
            }
            return "CameraRepository-deinit";
          case 23:
            CoroutineJob job = (CoroutineJob) task;
            // Type 23 passes the completer to a callback that the job invokes on completion.
            job.onCompletion(new ConsumerWrapper(10, completer));
            return "Job.asListenableFuture";
          case 25:
            listenable.FutureResult future = (listenable.FutureResult) task;
            // The flag false is passed so that, as the label says, cancelling the outer future
            // does not cancel this one.
            futures.FutureChains.propagate(false, future, completer, BackgroundExecutors.direct());
            return "nonCancellationPropagating[" + future + "]";
          default:
            // Any other type stores the completer on the settable future, and the label includes
            // that future's hash code.
            settable.SettableResult settableFuture = (settable.SettableResult) task;
            settableFuture.completer = completer;
            return "SettableFuture hashCode: " + settableFuture.hashCode();
        }
    }

    @Override
    public void onComplete(tasks.PendingTask completedTask) {
        switch (type) {
            case 12: {
                plugin.MethodReply reply = ((geolocator.ServiceStatusTask) task).reply;
                // A failed task and a null settings result both report locationServicesDisabled.
                if (!completedTask.succeeded()) {
                    errors.GeolocatorError error = errors.GeolocatorError.locationServicesDisabled;
                    reply.error(error.toString(), error.describe(), null);
                } else {
                    location.SettingsResponse settings = (location.SettingsResponse) completedTask.result();
                    if (settings != null) {
                        location.LocationStates states = settings.response.states;
                        // A null states object counts as both providers unusable, so the reply is
                        // a success of false rather than an error. For example, gps false and
                        // network true replies true.
                        boolean gpsProviderEnabled = states != null && states.gpsUsable;
                        boolean networkProviderEnabled = states != null && states.networkUsable;
                        reply.success(gpsProviderEnabled || networkProviderEnabled);
                    } else {
                        errors.GeolocatorError error = errors.GeolocatorError.locationServicesDisabled;
                        reply.error(error.toString(), error.describe(), null);
                    }
                }
                return;
            }
            default: {
                BarcodeScanner barcodeScanner = (BarcodeScanner) task;
                // The scanner is closed on completion whether the task succeeded or failed.
                barcodeScanner.close();
                return;
            }
        }
    }

    @Override
    public void onKeyEventHandled(Object reply) {
        // The task is another adapter whose own task is the key-event responder.
        TaskAdapter adapter = (TaskAdapter) task;
        boolean handled = false;
        // A null reply or unreadable JSON leaves handled false, and the responder is still
        // completed once for this call.
        if (reply != null) {
            try {
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((keys.KeyEventResponder) adapter.task).complete(handled);
    }

    @Override
    public void onFailure(Exception exc) {
        positioning.PositionCallback callback = (positioning.PositionCallback) task;
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        // Logs a fixed message and reports errorWhileAcquiringPosition; the exception itself is
        // not passed to the callback.
        callback.onError(errors.GeolocatorError.errorWhileAcquiringPosition);
    }

    @Override
    public Object evaluate(Object obj) {
        // The function's result is cast to Void, so any non-null return throws ClassCastException.
        return (Void) ((cameraprovider.ProviderFunction) task).invoke(obj);
    }
}
