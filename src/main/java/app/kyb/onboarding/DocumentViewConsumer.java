/*
 * Opens the document viewer for one chosen file when an event arrives. The index set at
 * construction picks the file from the binding's documents view model: 0 is the custom file, 1
 * incorporation, 2 memorandum, 3 annual return, and any other index the statutory report. The file
 * is Base64-encoded with FileEncoding and passed under the "base64encoded" key with the navigation
 * action.
 */
package app.kyb.onboarding;

import cards.longevity.business.R;
import cards.longevity.ui.onboarding.kyb.CompanyDocumentsFragment;

import io.reactivex.rxjava3.functions.Consumer;

import app.databinding.CompanyDocumentsBinding;
import encoding.FileEncoding;
import kotlin.Unit;
import navigation.NavigationHelper;
import routes.ViewNavigator;

public final class DocumentViewConsumer implements Consumer {

	public final int index;
	public final CompanyDocumentsFragment fragment;
	public final CompanyDocumentsBinding binding;

	public DocumentViewConsumer(CompanyDocumentsFragment fragment, CompanyDocumentsBinding binding, int index) {
		this.index = index;
		this.fragment = fragment;
		this.binding = binding;
	}

	@Override
	public void accept(Object t) {
		// All branches make the same call, and the index only matters in openDocumentView; a
		// non-Unit event fails the cast.
		switch (index) {
			case 0:
				openDocumentView((Unit) t);
				break;
			case 1:
				openDocumentView((Unit) t);
				break;
			case 2:
				openDocumentView((Unit) t);
				break;
			case 3:
				openDocumentView((Unit) t);
				break;
			default:
				openDocumentView((Unit) t);
				break;
		}
	}

	public final void openDocumentView(Unit unit) {
		switch (index) {
			case 0:
				// The file is read from the view model when the event arrives, not at
				// construction, so it reflects the latest selection.
				ViewNavigator.navigate(NavigationHelper.navController(fragment), "base64encoded", FileEncoding.toBase64(binding.documentsViewModel.customFile.getValue()), R.id.action_companyDocumentsFragment_to_documentViewFragment, null);
				break;
			case 1:
				ViewNavigator.navigate(NavigationHelper.navController(fragment), "base64encoded", FileEncoding.toBase64(binding.documentsViewModel.incorporationFile.getValue()), R.id.action_companyDocumentsFragment_to_documentViewFragment, null);
				break;
			case 2:
				ViewNavigator.navigate(NavigationHelper.navController(fragment), "base64encoded", FileEncoding.toBase64(binding.documentsViewModel.memorandumFile.getValue()), R.id.action_companyDocumentsFragment_to_documentViewFragment, null);
				break;
			case 3:
				ViewNavigator.navigate(NavigationHelper.navController(fragment), "base64encoded", FileEncoding.toBase64(binding.documentsViewModel.annualReturnFile.getValue()), R.id.action_companyDocumentsFragment_to_documentViewFragment, null);
				break;
			// The default branch covers index 4 and any other value, so any index outside 0 to 3
			// opens the statutory report.
			default:
				ViewNavigator.navigate(NavigationHelper.navController(fragment), "base64encoded", FileEncoding.toBase64(binding.documentsViewModel.statutoryReportFile.getValue()), R.id.action_companyDocumentsFragment_to_documentViewFragment, null);
				break;
		}
	}
}
