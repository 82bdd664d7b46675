package app.kyb.onboarding;

import cards.longevity.business.R;
import cards.longevity.data.model.Document;
import cards.longevity.ui.onboarding.kyb.CompanyDocumentsFragment;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.kotlin.DisposableKt;

import java.io.File;

import lang.SignalValue;
import navigation.NavigationHelper;
import remote.SessionApiHolder;
import routes.ViewNavigator;
import tasks.ActionRunnable;

/**
 * Step 0 and 1 open the upload-type sheet for "Incorporation" or "Memorandum". Steps 2 to 4 move
 * the fragment to step + 1. Any other value uploads all five documents together.
 */
public final class CertificateUploadConsumer implements Consumer {

	public final int step;
	public final CompanyDocumentsFragment fragment;

	public CertificateUploadConsumer(CompanyDocumentsFragment fragment, int step) {
		this.step = step;
		this.fragment = fragment;
	}

	@Override
	public void accept(Object t) {
		switch (step) {
			case 0:
				handleCertificateStep((SignalValue) t);
				break;
			case 1:
				handleCertificateStep((SignalValue) t);
				break;
			case 2:
				handleCertificateStep((SignalValue) t);
				break;
			case 3:
				handleCertificateStep((SignalValue) t);
				break;
			case 4:
				handleCertificateStep((SignalValue) t);
				break;
			default:
				handleCertificateStep((SignalValue) t);
				break;
		}
	}

	public final void handleCertificateStep(SignalValue unit) {
		switch (step) {
			case 0:
				ViewNavigator.navigate(NavigationHelper.navController(fragment), "certificateType", "Incorporation", R.id.action_companyDocumentsFragment_to_docUploadTypeBottomSheetFragment, null);
				break;
			case 1:
				ViewNavigator.navigate(NavigationHelper.navController(fragment), "certificateType", "Memorandum", R.id.action_companyDocumentsFragment_to_docUploadTypeBottomSheetFragment, null);
				break;
			case 2:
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
				File incorporationFile = vm.incorporationFile.d();
				SessionApiHolder api = vm.api;
				// A null Single from uploadDocument also falls back to an empty string, so none of
				// the five zip sources is ever null.
				Single<String> single1;
				if (incorporationFile == null || (single1 = api.uploadDocument(incorporationFile,
							Document.DocumentKind.CERTIFICATE_INCORPORATION)) == null) {
					single1 = Completable.complete().toSingleDefault("");
				}
				File memorandumFile = vm.memorandumFile.d();
				Single<String> single2;
				if (memorandumFile == null || (single2 = api.uploadDocument(memorandumFile,
							Document.DocumentKind.MEMORANDUM_OF_ARTICLES)) == null) {
					single2 = Completable.complete().toSingleDefault("");
				}
				File annualReturnFile = vm.annualReturnFile.d();
				Single<String> single3;
				if (annualReturnFile == null || (single3 = api.uploadDocument(annualReturnFile,
							Document.DocumentKind.ANNUAL_RETURN)) == null) {
					single3 = Completable.complete().toSingleDefault("");
				}
				File statutoryReportFile = vm.statutoryReportFile.d();
				Single<String> single4;
				if (statutoryReportFile == null || (single4 = api.uploadDocument(statutoryReportFile,
							Document.DocumentKind.STATUTORY_REPORT)) == null) {
					single4 = Completable.complete().toSingleDefault("");
				}
				File customFile = vm.customFile.d();
				Single<String> single5;
				if (customFile == null || (single5 = api.uploadDocument(customFile,
							Document.DocumentKind.CUSTOM)) == null) {
					single5 = Completable.complete().toSingleDefault("");
				}
				// Zip emits only after all five succeed, and the first failure goes to the error
				// consumer instead. Uploads run on ioScheduler and results arrive on
				// mainScheduler. The ActionRunnable runs after success or error, and adding to
				// vm.disposables lets clearing that container cancel the uploads.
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
