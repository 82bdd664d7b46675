/*
 * Handles an event from the company-documents screen, with the step fixed at construction choosing
 * what to do. Steps 0 and 1 open the upload-type bottom sheet with a certificate type. Steps 2 to
 * 4 move the fragment on one step. Any other step starts the upload of the chosen files. For that
 * upload it builds one Single per document kind, zips all five, subscribes on the view model's io
 * scheduler, delivers results on its main scheduler and adds the subscription to the view model's
 * disposables.
 */
package app.kyb.onboarding;

import cards.longevity.business.R;
import cards.longevity.data.model.Document;
import cards.longevity.ui.onboarding.kyb.CompanyDocumentsFragment;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.kotlin.DisposableKt;

import java.io.File;

import kotlin.Unit;
import navigation.NavigationHelper;
import repository.SessionApiHolder;
import routes.ViewNavigator;
import actions.ActionRunnable;

public final class CertificateUploadConsumer implements Consumer {

	public final int step;
	public final CompanyDocumentsFragment fragment;

	public CertificateUploadConsumer(CompanyDocumentsFragment fragment, int step) {
		this.step = step;
		this.fragment = fragment;
	}

	@Override
	public void accept(Object t) {
		// Every branch makes the same call, and the step only matters inside
		// handleCertificateStep; an event that is not Unit fails the cast with a
		// ClassCastException.
		switch (step) {
			case 0:
				handleCertificateStep((Unit) t);
				break;
			case 1:
				handleCertificateStep((Unit) t);
				break;
			case 2:
				handleCertificateStep((Unit) t);
				break;
			case 3:
				handleCertificateStep((Unit) t);
				break;
			case 4:
				handleCertificateStep((Unit) t);
				break;
			default:
				handleCertificateStep((Unit) t);
				break;
		}
	}

	public final void handleCertificateStep(Unit unit) {
		switch (step) {
			case 0:
				// The "certificateType" key and its value go with the navigation action; step 1
				// differs only in passing "Memorandum".
				ViewNavigator.navigate(NavigationHelper.navController(fragment), "certificateType", "Incorporation", R.id.action_companyDocumentsFragment_to_docUploadTypeBottomSheetFragment, null);
				break;
			case 1:
				ViewNavigator.navigate(NavigationHelper.navController(fragment), "certificateType", "Memorandum", R.id.action_companyDocumentsFragment_to_docUploadTypeBottomSheetFragment, null);
				break;
			case 2:
				// Each of steps 2 to 4 moves to the next step number, so step 2 calls goToStep(3)
				// and step 4 calls goToStep(5).
				fragment.goToStep(3);
				break;
			case 3:
				fragment.goToStep(4);
				break;
			case 4:
				fragment.goToStep(5);
				break;
			default: {
				CompanyDocumentsViewModel vm = fragment.getDocumentsViewModel();
				// Documents without a selected file are replaced by an empty result
				File incorporationFile = vm.incorporationFile.getValue();
				SessionApiHolder api = vm.api;
				Single<String> single1;
				// A null Single from uploadDocument also falls back to the empty result, so zip
				// always gets five sources and one missing document never stops the rest.
				if (incorporationFile == null || (single1 = api.uploadDocument(incorporationFile,
							Document.DocumentKind.CERTIFICATE_INCORPORATION)) == null) {
					single1 = Completable.complete().toSingleDefault("");
				}
				File memorandumFile = vm.memorandumFile.getValue();
				Single<String> single2;
				if (memorandumFile == null || (single2 = api.uploadDocument(memorandumFile,
							Document.DocumentKind.MEMORANDUM_OF_ARTICLES)) == null) {
					single2 = Completable.complete().toSingleDefault("");
				}
				File annualReturnFile = vm.annualReturnFile.getValue();
				Single<String> single3;
				if (annualReturnFile == null || (single3 = api.uploadDocument(annualReturnFile,
							Document.DocumentKind.ANNUAL_RETURN)) == null) {
					single3 = Completable.complete().toSingleDefault("");
				}
				File statutoryReportFile = vm.statutoryReportFile.getValue();
				Single<String> single4;
				if (statutoryReportFile == null || (single4 = api.uploadDocument(statutoryReportFile,
							Document.DocumentKind.STATUTORY_REPORT)) == null) {
					single4 = Completable.complete().toSingleDefault("");
				}
				File customFile = vm.customFile.getValue();
				Single<String> single5;
				if (customFile == null || (single5 = api.uploadDocument(customFile,
							Document.DocumentKind.CUSTOM)) == null) {
					single5 = Completable.complete().toSingleDefault("");
				}
				// Zip emits only after all five succeed, and any single error goes to
				// ViewModelConsumer(vm, 0). The doAfterTerminate action runs after either outcome.
				// Adding the subscription to vm.disposables lets the view model dispose of it
				// along with its other work.
				DisposableKt.addTo(Single.zip(single1, single2, single3, single4, single5, DocumentsCombiner.combiner)
						.subscribeOn(vm.ioScheduler)
						.observeOn(vm.mainScheduler)
						.doOnSubscribe(new ViewModelConsumer(vm, 1))
						.doAfterTerminate(new ActionRunnable(vm, 18))
						.subscribe(new ViewModelConsumer(vm, 2), new ViewModelConsumer(vm, 0)),
						vm.disposables);
			}
			break;
		}
	}
}
