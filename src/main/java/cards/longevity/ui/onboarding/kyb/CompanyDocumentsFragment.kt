/*
 * Lets the user attach up to five company documents and view the ones held. Each row's upload
 * button goes through CertificateUploadConsumer. Its view button is shown only while the matching
 * file LiveData is non-null. A "certificateType" fragment result, sent by the type sheet, chooses
 * step 1 or 2 and opens the system content picker. The picked content is copied into the cache and
 * stored in the file slot for that step. Loading, uploaded and error values from the documents
 * view model drive the overlay, navigation and messages. DocumentViewFragment shows a base64 image
 * passed in its arguments.
 */
package cards.longevity.ui.onboarding.kyb

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.CompanyDocumentsBinding
import app.kyb.onboarding.CertificateUploadConsumer
import app.kyb.onboarding.CompanyDocumentsViewModel
import app.kyb.onboarding.DocumentViewConsumer
import base.LiveDataObserver
import base.ScreenRef
import cards.longevity.business.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File

class CompanyDocumentsFragment : ScreenRef() {
    val documentsViewModel: CompanyDocumentsViewModel by viewModels()
    /**
     * The 1-based step chosen by goToStep; the picker callback reads it to name the copy and
     * choose the slot.
     */
    private var step = 0
    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. uri is null when the picker is cancelled, and then nothing
     * changes.
     */
    private val pick = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // One cache file per step keeps documents apart: step 1 writes "document1", and
            // picking again for the same step overwrites it.
            val file = File(requireContext().cacheDir, "document$step")
            // use closes both streams, even when the copy throws.
            requireContext().contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            // Step 1 fills slot 0, incorporationFile, and step 5 fills slot 4, customFile.
            files()[step - 1].value = file
        }
    }

    /**
     * The order matches the row names below and the step numbers in goToStep.
     */
    private fun files() = documentsViewModel.run { listOf(incorporationFile, memorandumFile, annualReturnFile, statutoryReportFile, customFile) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value "Incorporation" gives step 1; any other value, or none, gives step 2.
        setFragmentResultListener("certificateType") { _, result -> goToStep(if (result.getString("certificateType") == "Incorporation") 1 else 2) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<CompanyDocumentsBinding>(inflater, R.layout.fragment_company_documents, container, false)
        binding.documentsViewModel = documentsViewModel
        val view = binding.root
        listOf("Incorporation", "Memorandum", "Annual return", "Statutory report", "Custom").forEachIndexed { i, name ->
            val row = LinearLayout(context)
            row.addView(Button(context).apply { text = name; setOnClickListener { CertificateUploadConsumer(this@CompanyDocumentsFragment, i).accept(Unit) } })
            val show = Button(context).apply { text = "View"; setOnClickListener { DocumentViewConsumer(this@CompanyDocumentsFragment, binding, (i + 1) % 5).accept(Unit) } }
            // Bound to the view's lifecycle, so these observers go away with the view.
            files()[i].observe(viewLifecycleOwner) { show.isVisible = it != null }
            row.addView(show)
            // Row i is inserted at index i, ahead of any children the layout already holds.
            view.findViewById<LinearLayout>(R.id.rows).addView(row, i)
        }
        view.findViewById<View>(R.id.upload).setOnClickListener { CertificateUploadConsumer(this, 5).accept(Unit) }
        documentsViewModel.loading.observe(viewLifecycleOwner) { view.findViewById<View>(R.id.container).isVisible = it }
        documentsViewModel.uploaded.observe(viewLifecycleOwner, LiveDataObserver {
            // Cleared before navigating, so one upload leads to one navigation.
            documentsViewModel.uploaded.value = null
            findNavController().navigate(R.id.action_companyDocumentsFragment_to_companyInformationFragment)
        })
        documentsViewModel.error.observe(viewLifecycleOwner, LiveDataObserver {
            // Cleared likewise, so each error is shown once.
            documentsViewModel.error.value = null
            showMessage(this, it.message.orEmpty())
        })
        return view
    }

    /** Picks the file of step 1 to 5: incorporation, memorandum, annual return, statutory report, custom. */
    fun goToStep(step: Int) {
        this.step = step
        pick.launch("*/*")
    }
}

/** The upload-type sheet: hands its `certificateType` back for the file to be picked. */
class DocUploadTypeBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = Button(requireContext()).apply {
        text = "Choose a file"
        setOnClickListener {
            // The sheet's own arguments become the result, so their "certificateType" entry
            // reaches the listener set in onCreate; requireArguments throws if none were given.
            setFragmentResult("certificateType", requireArguments())
            dismiss()
        }
    }
}

class DocumentViewFragment : ScreenRef() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ImageView(requireContext()).apply {
        // The argument is decoded with Base64.DEFAULT; bytes that are not an image make
        // decodeByteArray return null, and the ImageView then shows nothing.
        val bytes = Base64.decode(requireArguments().getString("base64encoded"), Base64.DEFAULT)
        setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
    }
}
