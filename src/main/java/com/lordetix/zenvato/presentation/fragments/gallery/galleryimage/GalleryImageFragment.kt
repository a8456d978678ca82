/*
 * Shows one gallery image, taken from the navigation arguments, in a zoomable view with a toolbar,
 * and lets the user share it or save it to the device gallery. Glide first downloads the image to
 * a cached file and stores it in `file`. That file enables the share button and is required before
 * any save can start. A save checks the API level and storage permissions in `parseGalleryItem`,
 * fetches the URL again as a bitmap on a worker thread and writes it on the main thread. It writes
 * through MediaStore on API 29 and up, or straight into public storage on older releases.
 */
package com.lordetix.zenvato.presentation.fragments.gallery.galleryimage

import android.Manifest.permission
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.lordetix.zenvato.databinding.FragmentGalleryImageBinding

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import app.di.AppComponent

import app.zenvato.loader.ViewModelFactoryImpl as ViewModelFactory

import com.lordetix.zenvato.presentation.fragments.galleryimage.GalleryImageFragmentArgs
import gallery.GalleryShareController

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import coins.toolbar.CoinsInToolbarViewModel

import com.ablanco.zoomy.Zoomy
import com.bumptech.glide.load.engine.DiskCacheStrategy

import app.navigation.imageCacheStrategy
import app.navigation.navigateToPaywallSimple
import app.navigation.showMainFragment

/**
 * Needs `onAttach` to run before any view-model delegate is read, because both delegates build
 * their view models from `viewModelFactory`.
 */
class GalleryImageFragment : Fragment(R.layout.fragment_gallery_image) {
    lateinit var binding: FragmentGalleryImageBinding
    private val appComponent: AppComponent by lazy {
        (requireActivity().applicationContext as MyApp).appComponent
    }
    /**
     * The lazy delegate first reads the factory in `onViewCreated`, `onPause` or `onResume`, all
     * of which run after `onAttach` has set it.
     */
    private val shareController: GalleryShareController by viewModels {
        viewModelFactory ?: error("GalleryShareController not found")
    }
    val coinsViewModel: CoinsInToolbarViewModel by activityViewModels {
        viewModelFactory!!
    }

    /**
     * Downloads for saving run one at a time on this single worker thread, so repeated taps on the
     * download button queue up rather than overlap.
     */
    val executor = Executors.newSingleThreadExecutor()
    /**
     * Posts decoded bitmaps back to the main thread, where `saveImage` runs.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var viewModelFactory: ViewModelFactory? = null
    /**
     * Stays null until the Glide download in `onViewCreated` succeeds. Share and save both depend
     * on it being set.
     */
    private var file: File? = null

    /**
     * Both launchers are registered while the fragment is constructed, because the Activity Result
     * API requires registration before the fragment is started.
     */
    val requestWritePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // A grant that arrives before the cached file exists saves nothing.
                if (file != null) {
                    saveImageFromUrl()
                }
            }
        }

    /**
     * Used below API 29, where saving proceeds only if the read and write permissions are both
     * granted.
     */
    private val requestWriteCompatLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { res ->
            val isGrantedBase = res[permission.READ_EXTERNAL_STORAGE] ?: false
            val isGrantedPostQ = res[permission.WRITE_EXTERNAL_STORAGE] ?: false
            if (isGrantedBase && isGrantedPostQ) {
                if (file != null) {
                    saveImageFromUrl()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            parseGalleryItem {
                requestWritePermissionLauncher.launch(permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * The factory is assigned before `super.onAttach` so it is already in place whenever a
     * view-model delegate is first read.
     */
    override fun onAttach(context: Context) {
        viewModelFactory = appComponent.viewModelFactory()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGalleryImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the touch listener here drops the zoom handler that Builder attached to the
        // image view.
        binding.ivGalleryItem.setOnTouchListener(null)
    }

    override fun onPause() {
        super.onPause()
        // The gift animation is paused and resumed only for users without a subscription, since
        // the gift is hidden for subscribers.
        if (!shareController.caltaLiaUseCase.hasSubscription()) {
            binding.toolbar.premiumButton.gift.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!shareController.caltaLiaUseCase.hasSubscription()) {
            binding.toolbar.premiumButton.gift.resumeAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = GalleryImageFragmentArgs.fromBundle(requireArguments())

        binding.toolbar.title.text = getString(R.string.label_gallery)
        binding.toolbar.premiumButton.gift.isVisible = !shareController.caltaLiaUseCase.hasSubscription()
        binding.toolbar.premiumButton.gift.setOnClickListener {
            findNavController().navigate(R.id.to_premium)
        }
        binding.toolbar.line.isVisible = false
        binding.toolbar.btnBack.visibility = View.VISIBLE
        binding.toolbar.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.toolbar.shopButton.mainButton.setOnClickListener { showMainFragment(0) }

        // remote config decides whether the download button is shown
        var purchaseDegradationLevel: Long
        try {
            // `getLong` yields 0 for a key with no value, so 0 falls back to the bundled default.
            // An `IllegalStateException` from the remote config also falls back to that default.
            purchaseDegradationLevel =
                FirebaseRemoteConfig.getInstance().getLong("AVAILABLE_DOWNLOAD_BUTTON")
                    .takeIf { it != 0L }
                    ?: (RemoteConfigHelper.configDefaults["AVAILABLE_DOWNLOAD_BUTTON"] as Long)
        } catch (e: IllegalStateException) {
            purchaseDegradationLevel = RemoteConfigHelper.configDefaults["AVAILABLE_DOWNLOAD_BUTTON"] as Long
        }
        // Only level 2 shows the download button and its two companion views. For example, a level
        // of 1 hides all three.
        val isVisibleLockIcon = purchaseDegradationLevel == 2L

        // This hides the gift for users with a purchase, which matches the visibility set from
        // the same check above.
        if (shareController.caltaLiaUseCase.hasSubscription()) {
            binding.toolbar.premiumButton.gift.isGone = true
        }

        // load image
        val request = Glide.with(requireContext())
            .load(arguments.imageUrl)
        imageCacheStrategy()
        request.diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivGalleryItem)

        // Registers pinch-zoom on the image view. `onDestroyView` removes it again by clearing the
        // touch listener.
        Zoomy.Builder(requireActivity())
            .target(binding.ivGalleryItem)
            .enableImmersiveMode(false)
            .register()

        binding.btnDownloadGalleryItem.visibility = if (isVisibleLockIcon) View.VISIBLE else View.GONE
        binding.textView4.visibility = if (isVisibleLockIcon) View.VISIBLE else View.GONE
        binding.imageView9.visibility = if (isVisibleLockIcon) View.VISIBLE else View.GONE
        // This replaces the listener set earlier on the gift button. The last listener set wins,
        // so a tap opens the paywall instead of navigating to the premium screen.
        binding.toolbar.premiumButton.gift.setOnClickListener {
            lifecycleScope.launch { navigateToPaywallSimple("gallery_image", shareController.isPaywallFullyLoaded()) {} }
        }
        binding.btnShareGalleryItem.setOnClickListener {
            // The `!!` relies on the share button being enabled only after `file` has been set.
            shareController.createShareIntent(file!!, requireActivity())?.let { startActivity(it) }
        }
        binding.btnDownloadGalleryItem.setOnClickListener {
            lifecycleScope.launch {
                parseGalleryItem {
                    requestWritePermissionLauncher.launch(permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
        binding.toolbar.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }

        // Share starts disabled and half transparent until the cached file is available.
        binding.btnShareGalleryItem.isClickable = false
        binding.btnShareGalleryItem.isEnabled = false
        binding.btnShareGalleryItem.alpha = .5f

        try {
            // A malformed URL throws here and lands in the outer catch. The share button then
            // stays disabled.
            val imageUrl = URL(arguments.imageUrl)
            lifecycleScope.launch {
                file = try {
                    // `submit().get()` blocks until Glide finishes, so it runs on the IO
                    // dispatcher. Any failure yields a null file.
                    withContext(Dispatchers.IO) {
                        Glide.with(requireActivity())
                            .asFile()
                            .load(imageUrl)
                            .submit()
                            .get()
                    }
                } catch (e: Exception) {
                    null
                }
                if (file == null) return@launch

                binding.btnShareGalleryItem.isClickable = true
                binding.btnShareGalleryItem.isEnabled = true
                binding.btnShareGalleryItem.alpha = 1f
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Picks the save path by API level. On API 30 and up it saves directly. Below that, it saves
     * if write access is already granted. On API 29 it calls `sdk29AndUp` to request write access,
     * and below 29 it requests read and write together. The lambda receives `Unit`.
     */
    private fun parseGalleryItem(sdk29AndUp: (requestWrite: Unit) -> Unit) {
        // Nothing happens until the cached file exists, which matches the guard in both permission
        // callbacks.
        if (file == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveImageFromUrl()
        } else {
            val isPermissionGrantedWrite = ContextCompat.checkSelfPermission(
                requireContext(), permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            if (isPermissionGrantedWrite) {
                saveImageFromUrl()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sdk29AndUp(Unit)
            } else {
                requestWriteCompatLauncher.launch(
                    arrayOf(
                    permission.READ_EXTERNAL_STORAGE,
                    permission.WRITE_EXTERNAL_STORAGE
                ))
            }
        }
    }

    /**
     * Downloads the image again from the argument URL rather than decoding the Glide file. A null
     * bitmap from a network or decode failure ends the save with no toast.
     */
    fun saveImageFromUrl() {
        val imageUrl = GalleryImageFragmentArgs.fromBundle(requireArguments()).imageUrl
        executor.execute {
            val bitmap = getImageFromURL(imageUrl)
            handler.post {
                if (bitmap != null) saveImage(bitmap)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Returns null for a malformed URL or an `IOException`. It also returns null when
         * `decodeStream` cannot decode the response.
         */
        private fun getImageFromURL(url: String): Bitmap? {
            val img: URL = try {
                URL(url)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                return null
            }

            var bmp: Bitmap? = null
            try {
                val conn = img
                    .openConnection() as HttpURLConnection
                conn.connect()
                val inputStream = conn.inputStream
                bmp = BitmapFactory.decodeStream(BufferedInputStream(inputStream))
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            return bmp
        }
    }

    private fun saveImage(bitmap: Bitmap) {
        val arguments = GalleryImageFragmentArgs.fromBundle(requireArguments())
        // Builds the name from the character name and the current time in milliseconds, so a name
        // `x` at time 12345 gives `x_12345.webp`.
        val filename =
            "${arguments.characterName}_${System.currentTimeMillis()}.webp"
        var fos: OutputStream? = null
        // From API 29 the file goes through MediaStore into `Pictures/AiGirl`. If `insert` returns
        // null, `fos` stays null and nothing is written.
        if (Build.VERSION.SDK_INT >= 29) {
            context?.applicationContext?.contentResolver?.also { resolver ->
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/webp")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/AiGirl"
                    )
                }

                val imageUri: Uri? =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                fos = imageUri?.let { resolver.openOutputStream(it) }
            }
        } else {
            // Below API 29 the file is written into the public Pictures directory. If opening that
            // stream throws, it falls back to the storage root.
            fos = try {
                val imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                )
                FileOutputStream(File(imagesDir, filename))
            } catch (e: Exception) {
                FileOutputStream(File(Environment.getExternalStorageDirectory(), filename))
            }
        }

        // `use` closes the stream after writing. The toast is shown whatever boolean `compress`
        // returns, and only a thrown exception skips it.
        fos?.use {
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                Toast.makeText(MyApp.instance, MyApp.instance.getString(R.string.saved_to_gallery), Toast.LENGTH_SHORT)
                    .show()
            } catch (e: Exception) {
            }
        }
    }
}
