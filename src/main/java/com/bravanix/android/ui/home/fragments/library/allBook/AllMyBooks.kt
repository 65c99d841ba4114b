/*
 * Shows the user's library of books in a two-column grid, and opens, downloads and times them. The
 * list comes from the constructor, or, when that is empty, from the server through Retrofit when
 * online, with each fetched Product also cached in a StorageDoneDatabase; when offline it comes
 * from that cache. A tap opens a local copy if one exists; otherwise PRDownloader fetches an
 * encrypted text file, and decryptAndSave turns it into the book file that the next tap finds.
 * Opening a non-epub book records a start time and sets pdfBookRead, which onResume uses to add
 * the reading time to the single stored ActivityModel.
 */
package com.bravanix.android.ui.home.fragments.library.allBook

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.couchbase.lite.Blob
import com.couchbase.lite.DataSource
import com.couchbase.lite.Dictionary
import com.couchbase.lite.Expression
import com.couchbase.lite.Meta
import com.couchbase.lite.MutableDocument
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.Result
import com.couchbase.lite.ResultSet
import com.couchbase.lite.SelectResult
import com.syvevik.storagedone.MultiplePrimaryKey
import com.syvevik.storagedone.PrimaryKey
import com.syvevik.storagedone.StorageDoneDatabase
import com.syvevik.storagedone.simpleName
import com.syvevik.storagedone.toJSONMap
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.gson.reflect.TypeToken
import com.bravanix.android.R
import com.bravanix.android.common.EncryptAndDecrypt.ChCrypto
import com.bravanix.android.communication.ApiManager
import com.bravanix.android.databinding.FragmentAllMyBooksBinding
import com.bravanix.android.model.local.ActivityModel
import com.bravanix.android.model.remote.LibraryResponse
import com.bravanix.android.model.remote.Product
import com.bravanix.android.reader.PdfReaderActivity
import com.bravanix.android.utils.UserSession
import com.bravanix.android.utils.Utill
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.nio.file.Files
import java.nio.file.StandardOpenOption
import java.util.Calendar
import kotlin.reflect.typeOf

/**
 * Implements the adapter's click callback, which is registered in setInitView. A non-empty list is
 * shown as given, with no fetch and no caching; an empty one makes setInitView load the books
 * itself.
 */
class AllMyBooks(val list:ArrayList<Product>) : Fragment(),AllLibraryAdapter.clickListener {

    /**
     * Set in onCreateView and read with !! everywhere after that, including inside network and
     * download callbacks.
     */
    var binding: FragmentAllMyBooksBinding? = null

    /**
     * Download progress in percent, reset to 0 at the start of each download.
     */
    var finalProg=0

    /**
     * Null when onViewCreated ran without an activity; every cache read and write is then skipped
     * through ?.let.
     */
    var database: StorageDoneDatabase? = null
    var prodAdapter: AllLibraryAdapter? = null
    /**
     * Milliseconds from Calendar, set whenever a local book is opened; saveReadBook measures
     * reading time from it.
     */
    var pdfstartTime=0L
    /**
     * Set when a non-epub book is handed to PdfReaderActivity, and cleared by onResume before it
     * saves the reading time, so each opening is counted once.
     */
    var pdfBookRead=false
    /**
     * The book last opened in the PDF reader; it is sent with the intent and later credited in
     * saveReadBook.
     */
    var pdfPModel=Product()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false, because the fragment adds the returned root to the
        // container itself.
        binding = FragmentAllMyBooksBinding.inflate(inflater, container, false)
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cache is built only once the view exists and only with an activity; it has to be set
        // before setInitView, which may read it when offline.
        database = if (activity!=null) StorageDoneDatabase(Utill.myBooks) else null
        setInitView()
    }

    private fun setInitView() {
        // Two columns, which is why getMyProduct pads an odd-sized list with a blank Product.
        binding!!.myLibraryRecyclerview.layoutManager = GridLayoutManager(activity,2, LinearLayoutManager.VERTICAL,false)
        prodAdapter= activity?.let { AllLibraryAdapter(it) }
        binding!!.myLibraryRecyclerview.adapter = prodAdapter
        // Registers this fragment as the adapter's click listener so that taps reach onItemClick.
        prodAdapter?.navigator(this)
        if (list.isEmpty()) {
            checkNetworkState()
        }else{
            prodAdapter?.setItemList(list)
        }
    }

    private fun checkNetworkState() {
        if (Utill.isOnline()) {
            // Returns without loading anything when there is no activity or no stored access
            // token.
            getMyProduct(UserSession.getAccessToken(activity ?:return) ?:return)
        } else {
            try {
                database?.let {db ->
                    val products: ArrayList<Product> = ArrayList()
                    // Cached products are found by this type marker, the same value getMyProduct
                    // stores under db.type.
                    val typeValue = typeOf<Product>().simpleName
                    val query = QueryBuilder.select(SelectResult.all())
                        .from(DataSource.database(db.database))
                        .where(
                            Expression.property(db.type)
                                .equalTo(Expression.string(typeValue))
                        )
                    val queryResults: ResultSet = query.execute()
                    // SelectResult.all() nests each document's properties under one key, read here
                    // as db.name; rows where that entry is not a map are skipped.
                    queryResults.forEach { result: Result ->
                        val dictionary: MutableMap<String, Any?>? =
                            (result.toMap()[db.name] as? Map<String, Any?>)?.toMutableMap()
                        dictionary?.let { d ->
                            d -= db.type
                            val jsonString = db.gson.toJson(d)
                            val resultType: Type = object : TypeToken<Product>() {}.type
                            val json = db.gson.fromJson<Product>(jsonString, resultType)
                            // Restore byte array fields from the stored blobs
                            Product::class.java.declaredFields
                                .filter { field -> field.type == ByteArray::class.java }
                                .forEach { field: Field ->
                                    val name = field.name
                                    // Byte array fields were stored as blobs named after the
                                    // field, not in the JSON map, so Gson cannot fill them;
                                    // reflection sets them from the blob instead, and a missing
                                    // blob leaves the field as Gson made it.
                                    field.isAccessible = true
                                    val obj: Any? = result.getValue(db.name)
                                    if (obj is Dictionary) {
                                        val blob: Blob? =
                                            obj.getBlob(name)
                                        if (blob != null) {
                                            field.set(json, blob.content)
                                        }
                                    }
                                }
                            products.add(json)

                        }
                    }
                    // The whole cached list is shown at once; with nothing cached, the list passed
                    // is empty.
                    prodAdapter?.setItemList(products)
                }

            }catch (exc:Exception){
                // A failure anywhere in the query or the conversions is only logged, and
                // setItemList is then not called.
                Log.e("StorageDone", exc.localizedMessage)
            }

        }
    }

    private fun getMyProduct(token:String) {
        // Hidden again by both callbacks, whatever the outcome.
        binding!!.progressBar.visibility = View.VISIBLE
        ApiManager.create().getMyProduct("Bearer $token").enqueue(object :Callback<LibraryResponse>{
            override fun onFailure(call: Call<LibraryResponse>, t: Throwable) {
                // Reached on transport failures such as having no connection; an HTTP error status
                // arrives in onResponse instead.
                activity?.let { Utill.snackbar("Error", it, binding!!.mainLayout) }
                binding!!.progressBar.visibility = View.GONE
            }

            override fun onResponse(
                call: Call<LibraryResponse>,
                response: Response<LibraryResponse>
            ) {


                if (response.isSuccessful){
                    response.body()?.data?.let {data->
                        if (data.size.isOdd()){
                            if (data.size > 0) {
                                // Only the shown copy gets the blank slot; the cache keeps the books.
                                prodAdapter?.setItemList(ArrayList(data).apply { add(Product()) })
                            }
                        } else {
                            prodAdapter?.setItemList(data)
                        }


                        // Every fetched Product is written in one batch; a failure is only logged
                        // and does not change what is already shown.
                        try {
                            database?.let {db ->

                                db.database.inBatch(Runnable {
                                    (data as List<Any>).forEach {obj ->
                                        val typeValue = typeOf<Product>().simpleName
                                        // Gson's JSON map of the object plus a db.type entry,
                                        // which the offline query in checkNetworkState filters on.
                                        val dictionary: MutableMap<String, Any?> =
                                            db.gson.toJSONMap(obj).toMutableMap()
                                        dictionary[db.type] = typeValue
                                        // The id is built from the key field values, so a later
                                        // save with the same id replaces the cached copy instead
                                        // of adding another; when no key applies or reflection
                                        // fails, MutableDocument() gets a generated id and each
                                        // fetch adds a new document.
                                        val document: MutableDocument = when (obj) {
                                            is PrimaryKey -> {
                                                // Single key: the field named by primaryKey() is
                                                // read by reflection, so a value of 42 gives the id
                                                // "42-" followed by typeValue.
                                                val key = obj.primaryKey()
                                                try {
                                                    val field: Field =
                                                        Product::class.java.getDeclaredField(key)
                                                    field.isAccessible = true
                                                    MutableDocument("${field[obj]}-$typeValue")
                                                } catch (exc: Exception) {
                                                    MutableDocument()
                                                }
                                            }
                                            is MultiplePrimaryKey -> try {
                                                // Several keys: their values are joined with no
                                                // separator, so values 1 and 23 give "123-" plus
                                                // typeValue; a missing field makes the whole id fall
                                                // back to a generated one.
                                                val keys: Array<String> = obj.primaryKeys()
                                                var uuid = ""
                                                keys.forEach{strKey ->
                                                    val field: Field = Product::class.java.getDeclaredField(strKey)
                                                    field.isAccessible = true
                                                    uuid += field[obj]
                                                }
                                                MutableDocument("$uuid-$typeValue")
                                            } catch (exc: java.lang.Exception) {
                                                MutableDocument()
                                            }
                                            else -> {
                                                MutableDocument()
                                            }
                                        }

                                        // Blobs are set after setData, which replaces all
                                        // properties, so doing these steps the other way round
                                        // would drop the blobs.
                                        document.setData(dictionary)
                                        Product::class.java.declaredFields
                                            .filter { field -> field.type == ByteArray::class.java }
                                            .forEach { values: Field ->
                                                val name = values.name
                                                values.isAccessible = true
                                                val value: ByteArray? = values.get(obj) as? ByteArray
                                                if (value != null) {
                                                    // Each non-null byte array is stored as a blob under
                                                    // its field name, which is the name
                                                    // checkNetworkState reads it back by.
                                                    document.setBlob(
                                                        name,
                                                        Blob("application/binary", value)
                                                    )
                                                }
                                            }
                                        // Saved inside inBatch, so all products are committed
                                        // together.
                                        db.database.save(document)
                                    }
                                })


                            }

                        }catch (exc:java.lang.Exception){
                            Log.e("StorageDone", exc.localizedMessage)
                        }



                    }

                }else{
                    activity?.let {
                        // Utill.Errors turns the HTTP status code into the message shown.
                        Utill.snackbar(Utill.Errors(response.code(), requireActivity()), it, binding!!.mainLayout)
                    }


                }


                // Runs for both success and error status, after the list has been shown and
                // cached.
                binding!!.progressBar.visibility = View.GONE
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the visibility of Utill.myLabmainLayout when this fragment's view is torn down.
        Utill.myLabmainLayout?.visibility = View.VISIBLE
    }

    override fun onItemClick(model: Product) {
        // Only the first entry of files is used; its local copy lives at
        // filesDir/<directeryName>/<id>.<type>, the path decryptAndSave writes to.
        if (!model.files.isNullOrEmpty()){
            val bookfile = File(
                File(activity?.filesDir, Utill.directeryName).absolutePath
                        + "/" + model.files!![0].id + "." + model.files!![0].type
            )
            // A file already on disk opens at once; a missing one is downloaded, and because the
            // download does not open it, opening it needs another tap.
            if (bookfile.exists()){
                openFileThroughType(model.files!!, bookfile,model)
            }else{
                DownloadDocument(model)
            }
        } else {
            activity?.let { Utill.snackbar("Book not available", it, binding!!.mainLayout) }
        }
    }

    private fun openFileThroughType(files: ArrayList<com.bravanix.android.model.remote.File>, bookfile: File,model: Product) {
        // Only the type "epub" goes to addActivityInDatabase; every other type, including unknown
        // ones, is opened in PdfReaderActivity.
        if (files[0].type == "epub"){
            addActivityInDatabase(model)
        }else{
            // pdfPModel has to be set before startMuPDFActivity, which puts it into the intent.
            pdfBookRead=true
            pdfPModel=model
            startMuPDFActivity(bookfile)
        }

        // Set for both branches, after the reader has been started.
        pdfstartTime= Calendar.getInstance().timeInMillis
    }


    /**
     * Returns the asset's text with lines joined by '\n' and no trailing newline, so a file of
     * "a\nb\n" gives "a\nb"; returns null if opening or reading throws IOException.
     */
    private fun loadAssetTextAsString(name: String): String? {
        var reader: BufferedReader? = null

        try {
            val buf = StringBuilder()
            val stream: InputStream = context?.assets!!.open(name)
            reader = BufferedReader(InputStreamReader(stream))
            var line: String?
            var isFirst = true
            while (reader.readLine().also { line = it } != null) {
                if (isFirst) isFirst = false else buf.append('\n')
                buf.append(line)
            }
            return buf.toString()
        } catch (e: IOException) {
            Log.e("HomeActivity", "Error opening asset $name")
        } finally {
            // The reader is closed on every path; a failure while closing is only logged.
            if (reader != null) try {
                reader.close()
            } catch (e: IOException) {
                Log.e("HomeActivity", "Error closing asset $name")
            }
        }

        return null
    }

    private fun startMuPDFActivity(documentUri: File) {
        // Nothing is started when the fragment has no activity.
        if (activity != null) {
            val intent = Intent(requireActivity(), PdfReaderActivity::class.java)
            intent.putExtra("path",documentUri.absolutePath)
            intent.putExtra("model",pdfPModel)
            startActivity(intent)
            Utill.bookFile=documentUri
        }
    }

    private fun DownloadDocument(model: Product) {
        // Shows the download overlay, which either listener callback hides again.
        binding!!.layoutData.visibility = View.VISIBLE
        finalProg = 0
        binding!!.downloadProgressBar.playManualProgressAnimation()
        binding!!.downloadProgressBar.setProgress(finalProg)
        // The encrypted download goes into the Utill.localFolder directory, separate from the
        // Utill.directeryName directory that holds decrypted books.
        val folder = File(activity?.filesDir, Utill.localFolder)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // Without files both values are null; onItemClick only calls this method when files is
        // non-empty.
        val url = model.files?.get(0)?.url
        val filename=model.files?.get(0)?.id
        PRDownloader.download(
                url,
                folder.absolutePath,
                "$filename.txt"
            )
                .build()
                .setOnProgressListener {
                    // Percent of bytes received: 512 of 2048 gives 0.25 × 100 = 25.
                    finalProg = ((it.currentBytes.toDouble()/ it.totalBytes) * 100).toInt()
                    binding!!.downloadProgressBar.setProgress(finalProg)
                    binding!!.progressText.text = "$finalProg"+"%"
                }
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        decryptAndSave(folder,model)
                        binding!!.downloadProgressBar.setSuccessResultState()
                        // Also hidden when decryptAndSave wrote nothing for an empty file or result.
                        binding!!.layoutData.visibility = View.GONE
                    }

                    override fun onError(error: com.downloader.Error?) {
                        binding!!.downloadProgressBar.setErrorResultState()
                        binding!!.layoutData.visibility = View.GONE
                    }

                })
    }

    private fun decryptAndSave(folder: File, model: Product) {
           // Reads the downloaded <id>.txt from the folder DownloadDocument used, appending '\n'
           // after every line, so a one-line file "abc" gives "abc\n".
           val inputStream =  FileInputStream(File(File(folder.absolutePath,"${model.files?.get(0)?.id}.txt").absolutePath))
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val strbuilder: StringBuilder=StringBuilder()
            while (true) {
                val line = bufferedReader.readLine() ?: break
                strbuilder.append(line).append("\n")
            }
            bufferedReader.close()
            val loadBuffer: String=strbuilder.toString()
            inputStream.close()
            // An empty download or an empty decryption result writes no file and shows no toast.
            if (!loadBuffer.isNullOrEmpty()){
                // The decrypted string is treated as Base64 and decoded below into the book's
                // bytes.
                val str = ChCrypto.aesDecrypt(loadBuffer, Utill.key)
                if (!str.isNullOrEmpty()){

                    // Named <id>.<type> inside Utill.directeryName, the path onItemClick checks
                    // for a local copy.
                    val fileName="/${model.files?.get(0)?.id}.${model.files?.get(0)?.type}"


                    val value= Base64.decode(str, Base64.DEFAULT)
                    var result:String?=null
                    // Skipped when the activity is gone, which leaves result null.
                    activity?.filesDir?.let {
                        val root = File(it,Utill.directeryName)
                        if (!root.exists()){
                            root.mkdir()
                        }

                        try {
                            val targetFile = File(root.absolutePath, fileName)
                            // An existing file at this path is overwritten, so a book downloaded
                            // twice is written once.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Files.write(targetFile.toPath(), value, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)
                            } else {
                                if(!targetFile.exists()){
                                    try {
                                        targetFile.createNewFile()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                                // A write failure is logged and rethrown, so the outer catch sets
                                // result to "error".
                                try {
                                    val fileOutputStream = FileOutputStream(targetFile)
                                    val dataOutputStream = DataOutputStream(fileOutputStream)
                                    dataOutputStream.write(value)
                                    dataOutputStream.close()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    throw e
                                }
                            }

                            result= "Saved"
                        } catch (e: Exception) {
                            e.printStackTrace()
                            result= "error"
                        }

                    }

                    // With the activity gone nothing was written and nothing is shown.
                    if (!isAdded) return
                    // Any result other than "error" counts as saved, and only then is the
                    // adapter's download indicator hidden.
                    if (result=="error"){
                        Toast.makeText(requireActivity(),getString(R.string.error),Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(requireActivity(),getString(R.string.saved),Toast.LENGTH_SHORT).show()
                        prodAdapter?.hideViewofDownload()
                    }

                    binding!!.layoutData?.visibility = View.GONE

                }
            }

    }


    /**
     * Returns true only when both storage permissions are held; otherwise it requests both with
     * request code 1 and returns false at once, before the user answers.
     */
    private fun isPermissionGranted(): Boolean {
        val permission1 = ActivityCompat.checkSelfPermission(requireActivity(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val permission2 = ActivityCompat.checkSelfPermission(requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            return false
        }
        return true
    }

    /**
     * Epub books reach this method, which passes the book on to getpagePosition.
     */
    private fun addActivityInDatabase(pmodel: Product) {
        pmodel.let {pmodel1 ->
        getpagePosition(pmodel1)
        }

    }
    /**
     * Adds the time since pdfstartTime to the stored reading activity. Every stored ActivityModel
     * is read, the first one (or a new one) is updated, all stored ActivityModel documents are
     * deleted, and the updated one is saved alone, so at most one of this type remains after each
     * call.
     */
    fun saveReadBook(pmodel: Product){
        val value=Calendar.getInstance().timeInMillis
        val start=-pdfstartTime
        // Milliseconds since the book was opened, turned into whole seconds: opened at 1,000,000
        // and now 1,360,000 gives 360 seconds.
        val elapsedSeconds:Long=(start.plus(value))/1000
        var activitymodel=ActivityModel()
        val userProfile = activity?.let { UserSession.getUserProfile(it) }
        val storedActivities: ArrayList<ActivityModel>? = Utill.userActivityDataBase?.let {db->
            val typeValue = typeOf<ActivityModel>().simpleName
            val query = QueryBuilder.select(SelectResult.all())
                .from(DataSource.database(db.database))
                .where(Expression.property(db.type)
                    .equalTo(Expression.string(typeValue)))
            val returnValue: ArrayList<ActivityModel> = ArrayList()
            val queryResults: ResultSet =  query.execute()
            queryResults.forEach {result ->
                val dictionary: MutableMap<String, Any?>? =
                    (result.toMap()[db.name] as? Map<String, Any?>)?.toMutableMap()
                dictionary?.let{d->
                    d-=db.type
                    val jsonString =  db.gson.toJson(d)
                    val resultType : Type = object : TypeToken<ActivityModel>(){}.type
                    val json = db.gson.fromJson<ActivityModel>(jsonString, resultType)
                    ActivityModel::class.java.declaredFields
                        .filter { f -> f.type == ByteArray::class.java }
                        .forEach{ f: Field ->
                            val name = f.name
                            f.isAccessible = true
                            val obj: Any? = result.getValue(db.name)
                            if (obj is Dictionary) {
                                val blob: Blob? =  obj.getBlob(name)
                                if (blob!=null) f.set(json, blob.content)
                            }
                        }
                    returnValue.add(json)
                }
            }
            returnValue
        }

        if (!storedActivities.isNullOrEmpty()){
            // Only the first stored record is used; any others are deleted below.
            activitymodel=storedActivities[0]
        }
        activitymodel.userid=userProfile?.id.toString()
        // Adds the book id only once, so reopening a book does not list it twice.
        if(activitymodel.bookRead.indexOf(pmodel.id)==-1){
            activitymodel.bookRead.add(pmodel.id)
        }

            // Hours for this session are added to the book's earlier total: 360 s is 0.1 h, and
            // with 0.5 h stored the total becomes 0.6 h.
            var hoursRead:Double=elapsedSeconds.toDouble().div(3600)
            if(activitymodel.hoursReading.containsKey( pmodel.id)){
                val pvalue:Double=activitymodel.hoursReading.get( pmodel.id)?:0.0
                hoursRead += pvalue
            }
            activitymodel.hoursReading[pmodel.id] = hoursRead

        activitymodel.pphSpeed=24.00
        activitymodel.lastUpdate=Calendar.getInstance().timeInMillis
           // Deletes every ActivityModel document before the save below, so no older record stays
           // beside the new one.
           Utill.userActivityDataBase?.let {db->
               val typeValue = typeOf<ActivityModel>().simpleName
               val query = QueryBuilder.select(SelectResult.expression(Meta.id))
                   .from(DataSource.database(db.database))
                   .where(
                       Expression.property(db.type)
                           .equalTo(
                               Expression.string(
                                   typeValue
                               )
                           )
                   )
               val queryResults = query.execute()
               queryResults.forEach { result: Result ->
                   val id = result.getString(0)
                   id?.let { db.database.delete(db.database.getDocument(it)) }
               }
           }
        val models = ArrayList<Any>().apply {
            add(activitymodel)
        }
         Utill.userActivityDataBase?.let {db->

               db.database.inBatch(Runnable {
                   models.forEach {obj ->
                       val typeValue = typeOf<ActivityModel>().simpleName
                       val dictionary: MutableMap<String, Any?> = db.gson.toJSONMap(obj).toMutableMap()
                       dictionary[db.type] = typeValue
                       // Document ids follow the same rule as in getMyProduct's cache write.
                       val document: MutableDocument = when (obj) {
                           is PrimaryKey -> {
                               val key = obj.primaryKey()
                               try {
                                   val field: Field =  ActivityModel::class.java.getDeclaredField(key)
                                   field.isAccessible = true
                                   MutableDocument("${field[obj]}-$typeValue")
                               } catch (exc: Exception) {
                                   MutableDocument()
                               }
                           }
                           is MultiplePrimaryKey -> try {
                               val keys: Array<String> = obj.primaryKeys()
                               var uuid = ""
                               keys.forEach{strKey ->
                                   val field: Field =  ActivityModel::class.java.getDeclaredField(strKey)
                                   field.isAccessible = true
                                   uuid += field[obj]
                               }
                               MutableDocument("$uuid-$typeValue")
                           } catch (exc: java.lang.Exception) {
                               MutableDocument()
                           }
                           else -> {
                               MutableDocument()
                           }
                       }

                       document.setData(dictionary)
                       ActivityModel::class.java.declaredFields
                           .filter { field -> field.type == ByteArray::class.java }
                           .forEach{values: Field ->
                               val name = values.name
                               values.isAccessible = true
                               val value: ByteArray? = values.get(obj) as? ByteArray
                               if (value != null) document.setBlob(name,
                                   Blob("application/binary",value)
                               )
                           }
                       db.database.save(document)
                   }
               })


           }

        // Posts "update" to Utill.databaseUpdate after the save, so code watching it can reload
        // the activity data.
        Utill.databaseUpdate.postValue("update")
    }

    override fun onResume() {
        super.onResume()
        Utill.mainlogo?.visibility = View.VISIBLE
        Utill.bottomNavigationlayout?.visibility = View.VISIBLE
        Utill.menuBarLayout?.visibility = View.VISIBLE
        Log.d("resumed", "onPause:d ")
        // Clearing the flag before saving means a later resume with no new PDF opening saves
        // nothing.
        if(pdfBookRead){
            pdfBookRead=false
            saveReadBook(pdfPModel)
        }
    }

    /**
     * Tests the lowest bit: 5 and 1 is 1, so 5 is odd, while 4 and 1 is 0.
     */
    private fun Int.isOdd() = (this and 1) != 0

     fun getpagePosition(pmodel: Product) {
    }

}
