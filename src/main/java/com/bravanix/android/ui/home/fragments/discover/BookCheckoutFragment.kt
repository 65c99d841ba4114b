/*
 * Shows one product's detail screen and lets the user like, share, buy or read it. Buying either
 * hands off to a hosting BookCheckoutActivity or requests cart cookies and opens AddToCartFragment
 * with them. Reading reuses a decoded book file under the app's files directory when one exists.
 * Otherwise it downloads the encrypted text, decrypts and Base64-decodes it into that directory,
 * then opens it by file type. Shares and reading time are stored in an ActivityModel record in
 * Utill.userActivityDataBase, which is updated by deleting the stored record and inserting the
 * changed one.
 */
package com.bravanix.android.ui.home.fragments.discover

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.couchbase.lite.CouchbaseLiteException
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import com.google.gson.Gson
import com.bravanix.android.R
import com.bravanix.android.common.EncryptAndDecrypt.ChCrypto
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.FragmentBookCheckoutBinding
import com.bravanix.android.dialog.LoadingDialog
import com.bravanix.android.model.local.ActivityModel
import com.bravanix.android.model.remote.CookieResponse
import com.bravanix.android.model.remote.ErrorBody
import com.bravanix.android.model.remote.Product
import com.bravanix.android.model.remote.WishListResponse
import com.bravanix.android.reader.PdfReaderActivity
import com.bravanix.android.ui.home.fragments.addtocard.AddToCartFragment
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.file.Files
import java.nio.file.StandardOpenOption
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The product and the toolbarshow flag come in through the constructor; toolbarshow decides
 * whether onDestroyView shows again the shared host views that onStart and onResume hide.
 */
class BookCheckoutFragment(val model: Product, val toolbarshow: Boolean) : Fragment(){
    /**
     * Set in onCreateView; every later access goes through ?. or !!, so a null binding either
     * skips the step or throws.
     */
    var binding : FragmentBookCheckoutBinding? = null
    /**
     * Host callbacks: onUnlikeClick fires after a successful wishlist removal, and onbackPress
     * fires from onDestroy.
     */
    interface onViewListener {
        fun onUnlikeClick(model: Product)
        fun onbackPress()
    }
    var listener:onViewListener? = null
    fun navigationView(listener:onViewListener){
        this.listener =listener
    }
    /**
     * First author's name, copied in setData and used in the share text; it stays empty when the
     * product lists no author.
     */
    var autherName = ""
    /**
     * Download progress as a percent from 0 to 100, reset to 0 at the start of each download.
     */
    var finalProg = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookCheckoutBinding.inflate(inflater,container,false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.backpress?.setOnClickListener {
            activity?.let { it1 -> Utill.goback(it1) }
        }
        setData()
        // A null is_wish_listed counts as not liked, so the heart starts empty.
        showLike(model.is_wish_listed == true)
        binding?.fvrtImage?.setOnClickListener {
            // liked picks the call: a liked item is removed, otherwise added; with no access token
            // nothing happens.
            activity?.let { UserSession.getAccessToken(it) }?.let { if (liked) removeFvrtItem(it, model.id) else add_FvrtList(it, model.id) }
        }
        binding?.shareImag?.setOnClickListener {
            // autherName was filled by setData earlier in onViewCreated, so it is ready by the
            // time the user taps share.
            val textmessage = "Book Name: ${model?.name} \n Auther Name: $autherName \n Url: ${model?.product_url}"
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share BOOK")
            sharingIntent.putExtra(Intent.EXTRA_TEXT, textmessage)
            startActivity(Intent.createChooser(sharingIntent, "Share via"))
            // The share is recorded as soon as the chooser is launched, whether or not the user
            // completes the share.
            addActivityInDataBase()
        }
        binding?.byBtn?.setOnClickListener {
            // Only an explicit false means the book is not yet owned and leads to buying; true or
            // null falls through to the read branch.
            if(model.is_product_listed == false) {
                activity?.let {
                    var token = UserSession.getAccessToken(it)
                    // When hosted by BookCheckoutActivity, its buy handles the purchase; in any
                    // other host the elvis falls back to the cart-cookie request.
                    if(token != null){
                        (activity as? BookCheckoutActivity)?.buy(token) ?: getCookiesCode(token)
                    }
                }
            }else{
                // isPermissionGranted asks for storage permissions itself when they are missing
                // and returns false, so that tap only prompts and the user must tap again after
                // granting.
                if (isPermissionGranted() && !model?.files.isNullOrEmpty()) {
                    // The path is <filesDir>/<directeryName>/<id>.<type>, the same path
                    // decryptAndSave writes, e.g. id "42" with type "pdf" ends in "/42.pdf", so a
                    // book decoded earlier is opened without downloading again.
                    val file = File(activity?.getFilesDir(), Utill.directeryName).absolutePath+"/"+model?.files?.get(0)?.id+"."+model?.files?.get(0)?.type
                    val dfile = File(file)
                    if (dfile.exists()){
                        openFileThroughType(model.files as ArrayList<com.bravanix.android.model.remote.File>,dfile,model)
                    }else{
                        DownloadDocument(model)

                    }
                }else if(model?.files.isNullOrEmpty()){
                    // Reached only when the product has no files; with files present but
                    // permission missing, only the permission prompt appears.
                    activity?.let { Utill.snackbar("Book not available", it, binding?.mainLayout!!) }
                }
            }

        }
    }

    /**
     * Shows the progress overlay, downloads the first file's url into the local folder, and on
     * completion decodes it and opens the result. It runs only after the decoded file was found
     * missing.
     */
    private fun DownloadDocument(model: Product) {
        binding?.layoutBookCheckout?.visibility = View.VISIBLE
        finalProg = 0
        binding?.downloadProgressBarCheckOut?.playManualProgressAnimation()
        binding?.downloadProgressBarCheckOut?.setProgress(finalProg)
        val folder = File(activity?.getFilesDir(), Utill.localFolder)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // Saved as <id>.txt because the download is encrypted text; decryptAndSave reads exactly
        // this name back.
        PRDownloader.download(model.files?.get(0)?.url,folder.absolutePath,model.files?.get(0)?.id+".txt")
            .build()
            .setOnProgressListener { progress: Progress ->
                finalProg = (progress.currentBytes.toDouble() / progress.totalBytes * 100).toInt()
                // The ratio is computed as a Double so that, e.g., 512 of 2048 bytes yields 25
                // instead of 0 from integer division.
                binding?.downloadProgressBarCheckOut?.setProgress(finalProg)
                binding?.progressTextCheckOut?.text = "$finalProg%"
            }.start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    // Decoding runs synchronously here and must finish before the existence check
                    // below, which looks for the decoded file rather than the downloaded text.
                    decryptAndSave(folder, model)
                    binding?.downloadProgressBarCheckOut?.setSuccessResultState()
                    val file = File(activity?.getFilesDir(), Utill.directeryName).absolutePath+"/"+model.files!![0].id+"."+model.files!![0].type
                    val dfile = File(file)
                    if (dfile.exists()) {
                        // Set before opening so that startMuPDFActivity passes this product to the
                        // reader.
                        pdfPModel =model
                        openFileThroughType(model.files,dfile,model)
                    } else {
                        // No decoded file means decryptAndSave wrote nothing: the download was
                        // empty, decryption gave nothing, or the write failed.
                        binding?.downloadProgressBarCheckOut?.setErrorResultState()
                        binding?.layoutBookCheckout?.visibility = View.GONE
                    }
                }

                // On a failed download the error state is shown and the overlay hidden; no
                // decoding is attempted.
                override fun onError(error: com.downloader.Error) {
                    binding?.downloadProgressBarCheckOut?.setErrorResultState()
                    binding?.layoutBookCheckout?.visibility = View.GONE
                }
            })
    }

    // Reads the downloaded encrypted text, decrypts it and writes the decoded book file.
    private fun decryptAndSave(folder: File, model: Product) {
        // Reads the first file's <id>.txt that DownloadDocument saved in the same folder.
        val file = File(folder.absolutePath,model?.files?.get(0)?.id+".txt")
        val fis = FileInputStream(file)
        val br = BufferedReader(InputStreamReader(fis))
        val sb = StringBuilder()
        var line: String? = br.readLine()
        while (line != null) {
            // Every line, the last one included, is followed by "\n", so the text passed to
            // aesDecrypt ends with a newline.
            sb.append(line).append("\n")
            line = br.readLine()
        }
        br.close()
        val response = sb.toString()
        fis.close()
        // With empty text or an empty decryption nothing is written or toasted, and the overlay
        // stays visible until onDownloadComplete finds no file and hides it.
        if (response.isNotEmpty()){
            val decrypted = ChCrypto.aesDecrypt(response, Utill.key)
            if (!decrypted.isNullOrEmpty()){
                var documentUri = "/"+model?.files?.get(0)?.id+"."+model?.files?.get(0)?.type
                // The decrypted string is Base64 text of the book's bytes; those bytes are what
                // gets written to disk.
                val decodedBytes = Base64.decode(decrypted, Base64.DEFAULT)
                // res is "Saved", "error", or null when the fragment has no activity.
                val res = activity?.let { con ->
                    val dir = File(con.filesDir, Utill.directeryName)
                    if (!dir.exists()) {
                        dir.mkdir()
                    }
                    try {

                        val targetFile = File(dir.absolutePath, documentUri)
                        // Callers reach this only after the target was found missing, so the
                        // APPEND write starts from an empty file; below API 26 the
                        // FileOutputStream opens in truncating mode.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                            Files.write(
                                targetFile.toPath(), decodedBytes,
                                StandardOpenOption.CREATE,
                                StandardOpenOption.APPEND);
                        } else {
                            if(!targetFile.exists()){
                                //create file if not exist
                                try {
                                    targetFile.createNewFile() //create file
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                            try {
                                val fos = FileOutputStream(targetFile)
                                // use closes the DataOutputStream and the FileOutputStream it
                                // wraps, even when the write throws.
                                DataOutputStream(fos).use { out -> out.write(decodedBytes) }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Rethrowing sends the failure to the outer catch, which turns it
                                // into "error".
                                throw e
                            }
                        }
                        "Saved"
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "error"
                    }
                }
                // The user may have left the screen while the book was downloading.
                val act = activity ?: return
                if (res == "error"){
                    Toast.makeText(
                        act,
                        act.getString(R.string.error),
                        Toast.LENGTH_SHORT
                    ).show()
                }else{
                    Toast.makeText(
                        act,
                        act.getString(R.string.saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
               // The overlay is hidden here on both outcomes. The caller then sets the bar's
               // success or error state from whether the file exists.
               binding?.layoutBookCheckout?.visibility = View.GONE

            }
        }
    }
    private fun addActivityInDatabase(pmodel: Product) {
        getpagePosition(pmodel)
    }
    /**
     * Product handed to the reader as the "model" extra; DownloadDocument and openFileThroughType
     * set it before opening a file.
     */
    var pdfPModel:Product = Product()
    /**
     * Epoch millis when a file was last opened; saveReadBook measures the reading time from it.
     */
    var pdfstartTime = 0L
    var pageperHour = 0
    fun getpagePosition(pmodel: Product){

    }
    /**
     * Adds the seconds since pdfstartTime to this book's hours, e.g. 5400 s adds 1.5 to a stored
     * 0.5 for 2.0. It also adds the book to bookRead once and then stores the updated record.
     */
    @Throws(CouchbaseLiteException::class, IllegalAccessException::class)
    fun saveReadBook(pmodel: Product){
        val seconds = (Calendar.getInstance().timeInMillis-pdfstartTime)/1000
        var dbModel : ActivityModel?=null
        // Only the first stored ActivityModel is used; a fresh one is created when none exists.
        val result = Utill.userActivityDataBase?.get<ActivityModel>()
        if (result.isNullOrEmpty()){
            dbModel = ActivityModel()
        }else{
            dbModel = result[0]
        }
        // requireContext throws if the fragment is no longer attached.
        val profile = UserSession.getUserProfile(requireContext())
        dbModel.userid = profile?.id.toString()
        if(!dbModel.bookRead.contains(pmodel.id)){
            pmodel.id?.let { dbModel.bookRead.add(it) }
        }
        var hoursRead =0.0
        if(dbModel.hoursReading.containsKey(pmodel.id)){
           hoursRead = (dbModel.hoursReading.get(pmodel.id) ?: 0.0) + seconds.toDouble()/3600
        }else{
            hoursRead = seconds.toDouble()/3600
        }
        pmodel.id?.let { dbModel.hoursReading.put(it, hoursRead) }
        dbModel.pphSpeed = 24.0
        dbModel.lastUpdate = Calendar.getInstance().timeInMillis
        // Stored ActivityModel entries are deleted before the updated one is inserted.
        Utill.userActivityDataBase?.delete<ActivityModel>()

        val listOfModels = mutableListOf<ActivityModel>()
        listOfModels.add(dbModel)
        Utill.userActivityDataBase?.insertOrUpdate(listOfModels)
    }

    /**
     * Branches on the first file's type: "epub" goes to addActivityInDatabase, and any other type,
     * null included, opens in PdfReaderActivity.
     */
    private fun openFileThroughType(
        files: ArrayList<com.bravanix.android.model.remote.File>,
        dfile: File,
        model: Product) {
        when(files?.get(0)?.type){
            "epub"->{
                addActivityInDatabase(model)
            }
            else ->{
                pdfPModel = model
                startMuPDFActivity(dfile)
            }
        }
        // The start time is stamped for both branches, after the open call.
        pdfstartTime=Calendar.getInstance().timeInMillis
    }



    /**
     * Reads an asset into one string, joining lines with "\n" and adding no trailing newline;
     * returns null on IOException. context!! throws a NullPointerException, which is not caught,
     * when the fragment is detached.
     */
    private fun loadAssetTextAsString(name: String): String? {
        var `in`: BufferedReader? = null
        try {
            val buf = StringBuilder()
            val ins = context?.assets!!.open(name)
            `in` = BufferedReader(InputStreamReader(ins))
            var str: String? = `in`.readLine()
            var isFirst = true
            while (str != null) {
                // The separator goes before every line except the first, so lines "a" and "b"
                // become "a\nb".
                if (isFirst) isFirst = false else buf.append('\n')
                buf.append(str)
                str = `in`.readLine()
            }
            return buf.toString()
        } catch (e: IOException) {
            Log.e("HomeActivity", "Error opening asset $name")
        } finally {
            if (`in` != null) {
                try {
                    `in`.close()
                } catch (e: IOException) {
                    Log.e("HomeActivity", "Error closing asset $name")
                }
            }
        }
        return null
    }

    /**
     * Opens the given document in PdfReaderActivity.
     */
    private fun startMuPDFActivity(documentUri: File) {
        // Does nothing when the fragment has no activity.
        activity?.let {
            val intent = Intent(requireActivity(), PdfReaderActivity::class.java)
            intent.putExtra("path", documentUri.absolutePath)
            intent.putExtra("model",pdfPModel)
            startActivity(intent)
            // The opened file is kept in Utill.bookFile after the reader is launched.
            Utill.bookFile = documentUri
        }


    }
    /**
     * Records a share once per book. index stays -1 both when no record exists and when the book
     * is not yet in bookShared, e.g. shared list ["7"] with id "9" gives -1 and adds "9".
     */
    private fun addActivityInDataBase(){
        var dbModel  : ActivityModel? = null
        val userProfile= activity?.let { UserSession.getUserProfile(it) }
        val result = Utill.userActivityDataBase?.get<ActivityModel>()
        var index = -1
        if (result.isNullOrEmpty()){
            dbModel = ActivityModel()
        }else{
            dbModel = result[0]
            index = dbModel.bookShared.indexOf(model.id)
        }
        dbModel.userid = userProfile?.id.toString()
        // A book that is already in bookShared leaves the database untouched.
        if( index ==-1){
            model?.id?.let { dbModel.bookShared.add(it) }
            Utill.userActivityDataBase?.insertOrUpdate(model)
            // Same replace pattern as saveReadBook: delete the stored ActivityModel entries, then
            // insert the changed one.
            Utill.userActivityDataBase?.delete<ActivityModel>()
            val listOfModels = mutableListOf<ActivityModel>()
            listOfModels.add(dbModel)
            Utill.userActivityDataBase?.insertOrUpdate(listOfModels)
        }
    }

    /**
     * Removes the product from the wishlist. On success it tells the listener and empties the
     * heart; on an HTTP error it shows the server message, or a generic one. A network failure
     * leaves the heart as it was.
     */
    private fun removeFvrtItem(token: String, id: String) {
        ApiManager.create().removeToWishList("Bearer $token",id)
            .enqueue(object : Callback<WishListResponse> {
                override fun onResponse(
                    call: Call<WishListResponse>,
                    response: Response<WishListResponse>
                ) {
                    if (response.isSuccessful){
                       listener?.onUnlikeClick(model)
                       showLike(false)
                    }
                    else {
                        try{
                            var gson = Gson()
                            // A missing or non-JSON error body makes this throw, which drops into
                            // the generic snackbar below.
                            var errorResponse: ErrorBody = gson.fromJson(response.errorBody()?.string(), ErrorBody::class.java)
                            activity?.let {
                                Utill.snackbar(errorResponse.message.toString(),
                                    it, binding?.mainLayout!!
                                )
                            }
                        }catch (e:Exception){
                            activity?.let { Utill.snackbar("Error to add wishlist try again", it,binding?.mainLayout!!) }
                        }

                    }
                }

                override fun onFailure(call: Call<WishListResponse>, t: Throwable) {
                    t?.message
                }
            })
    }
    /**
     * Adds the product to the wishlist and fills the heart only on a successful response. Errors
     * are handled the same way as in removeFvrtItem.
     */
    private fun add_FvrtList(token: String, id: String) {
        ApiManager.create().addToWishList("Bearer $token",id)
            .enqueue(object : Callback<WishListResponse> {
                override fun onResponse(
                    call: Call<WishListResponse>,
                    response: Response<WishListResponse>
                ) {
                    if (response.isSuccessful){
                        showLike(true)
                    }
                    else {
                        try{
                            var gson = Gson()
                            var errorResponse: ErrorBody = gson.fromJson(response.errorBody()?.string(), ErrorBody::class.java)
                            activity?.let {
                                Utill.snackbar(errorResponse.message.toString(),
                                    it, binding?.mainLayout!!
                                )
                            }
                        }catch (e:Exception){
                            activity?.let { Utill.snackbar("Error to add wishlist try again", it,binding?.mainLayout!!) }
                        }
                    }
                }

                override fun onFailure(call: Call<WishListResponse>, t: Throwable) {
                    t?.message
                }
            })
    }
    /**
     * Tracks the heart icon; set only through showLike so that the icon and the next wishlist call
     * agree.
     */
    var liked = false
    private fun showLike(on: Boolean) {
        liked = on
        binding?.fvrtImage?.setImageResource(if (on) R.drawable.heart_accent else R.drawable.heart)
    }
    /**
     * Fills the views from the product. Only the first author is shown, the rating is skipped when
     * average_rating is null, and the button label follows the same is_product_listed rule as the
     * click handler.
     */
    private fun setData() {
        if(!model.product_image .isNullOrEmpty()){
            val requestOptions: RequestOptions = RequestOptions().placeholder(R.drawable.placeholder).centerCrop()
            activity?.let {
                Glide.with(it).load(model.product_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into(binding?.productImage!!)
            }

        }

        binding?.productName?.text = model.name
        if(model.author?.isNotEmpty() == true) {
            binding?.auther?.text = model?.author?.get(0)
            autherName = model.author!!.get(0)
        }
        model.average_rating?.toDouble()?.let {rating->
            binding?.ratingBar?.rating = rating.toFloat()
        }
        binding?.ratingCount?.text = "("+model.rating_count+")"
        binding?.discripTxt?.text = model.description

        // For the "AR" language the back arrow is turned 180 degrees to point the other way.
        if(activity?.let { UserSession.getLang(it) } == "AR"){
            binding?.backpress?.rotation = 180f
        }else{
            binding?.backpress?.rotation = 0f
        }
        if (model.is_product_listed == false){
            binding?.byBtn?.text = getString(R.string.buy_now)
        }else{
            binding?.byBtn?.text = getString(R.string.read_book)
        }
    }

    /**
     * The shared host views are hidden both here and in onResume, so they stay hidden when the
     * user comes back from the reader or another screen.
     */
    override fun onStart() {
        super.onStart()
        Utill.mainlogo?.visibility = View.GONE
        Utill.bottomNavigationlayout?.visibility = View.GONE
        Utill.menuBarLayout?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        Utill.mainlogo?.visibility = View.GONE
        Utill.bottomNavigationlayout?.visibility = View.GONE
        Utill.menuBarLayout?.visibility = View.GONE
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The host views are shown again only when the fragment was created with toolbarshow true.
        if(toolbarshow){
            Utill.mainlogo?.visibility = View.VISIBLE
            Utill.bottomNavigationlayout?.visibility = View.VISIBLE
            Utill.menuBarLayout?.visibility = View.VISIBLE
        }
    }
    /**
     * Shows a non-cancelable loading dialog, sends the cookie request for this product id, and on
     * a successful response with Set-Cookie headers opens AddToCartFragment in main_frame with
     * them. The dialog is dismissed on every path.
     */
    private fun getCookiesCode(bearertoken:String){
        val dialog = LoadingDialog()
        activity?.supportFragmentManager?.let { dialog.show(it, "null") }
        dialog.isCancelable = false
        val call = ApiManager.create().getCookies("woocommerce_ajax_add_to_cart",
            model.id,"","1","0","android")
        call.enqueue(object : Callback<CookieResponse> {
            override fun onResponse(
                call: Call<CookieResponse>,
                response: Response<CookieResponse>
            ) {
                if (response.isSuccessful){
                    // All Set-Cookie values are collected; an empty list opens nothing and only
                    // dismisses the dialog.
                    val headerData = response.headers().values("Set-Cookie")
                    if(headerData.isNotEmpty()){
                        var frag = AddToCartFragment(headerData)
                        activity?.supportFragmentManager?.let {
                            Utill.addFragmentToActivity(it,frag,R.id.main_frame) }
                    }
                }
                dialog.dismissDialog()
            }

            override fun onFailure(call: Call<CookieResponse>, t: Throwable) {
                dialog.dismissDialog()
                t?.message
                // Network failure shows the message from Utill.Errors for code 0.
                activity?.let { Utill.snackbar(Utill.Errors(0, it), it, binding?.mainLayout!!) }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The host is told when the fragment is destroyed, not only when it is popped by back.
        listener?.onbackPress()
    }
    /**
     * Returns true only when both read and write storage permissions are granted. Otherwise it
     * requests both with request code 1 and returns false. activity!! throws if the fragment is
     * detached.
     */
    private fun isPermissionGranted(): Boolean {
        if(ActivityCompat.checkSelfPermission(activity!!,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if(ActivityCompat.checkSelfPermission(activity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                return true
            }
        }
        requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        return false
    }
}
