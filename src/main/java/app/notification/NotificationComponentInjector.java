/*
 * Fills the dependency fields of three notification components with values taken from static
 * provider instances. The three components are a NotificationActionService, a
 * NotificationBuildTask and a PopupDialogActivity. Each method fetches a value, rejects null with
 * getClass(), which throws NullPointerException, and assigns it before moving to the next. A null
 * from any provider therefore aborts injection and leaves earlier fields already set. All three
 * targets receive the moshi holder from MetrixMoshi_Provider.
 */
package app.notification;

import action.ActionContextFactory;

import android.content.Context;

import config.MoshiHolder;

import ir.dorravo.notification.actions.ActionContextFactory_Provider;
import ir.dorravo.notification.di.Context_Provider;
import ir.dorravo.notification.di.MetrixMoshi_Provider;
import ir.dorravo.notification.messaging.MessageSender_Provider;
import ir.dorravo.notification.push.NotificationActionService;
import ir.dorravo.notification.push.NotificationController_Provider;
import ir.dorravo.notification.push.NotificationErrorHandler_Provider;
import ir.dorravo.notification.push.NotificationInteractionReporter_Provider;
import ir.dorravo.notification.push.NotificationStatusReporter_Provider;
import ir.dorravo.notification.tasks.NotificationBuildTask;
import ir.dorravo.notification.ui.PopupDialogActivity;
import ir.dorravo.notification.utils.FileDownloader_Provider;

import messaging.SecondProviderHolder;

import notification2.NotificationController;
import notification2.NotificationErrorStats;
import notification2.NotificationInteractionStore;
import notification2.NotificationStatusReporter;

import app.utils.FileDownloader;

public final class NotificationComponentInjector implements NotificationInjector {
    /**
     * Sets fields a to d of the service, in that order, to the moshi holder, the Context, the
     * action context factory and the interaction store.
     */
    public final void a(NotificationActionService notificationActionService) {
        MoshiHolder moshi = MetrixMoshi_Provider.INSTANCE.get();
        moshi.getClass();
        notificationActionService.a = moshi;
        Context context = Context_Provider.INSTANCE.get();
        context.getClass();
        notificationActionService.b = context;
        ActionContextFactory actionContextFactory = ActionContextFactory_Provider.INSTANCE.get();
        actionContextFactory.getClass();
        notificationActionService.c = actionContextFactory;
        NotificationInteractionStore notificationInteractionReporter = NotificationInteractionReporter_Provider.INSTANCE.get();
        notificationInteractionReporter.getClass();
        notificationActionService.d = notificationInteractionReporter;
    }

    /**
     * Sets fields f_2, g, h and i of the build task, in that order, to the controller, the error
     * stats, the status reporter and the moshi holder.
     */
    public final void b(NotificationBuildTask notificationBuildTask) {
        NotificationController notificationController = NotificationController_Provider.INSTANCE.get();
        notificationController.getClass();
        notificationBuildTask.f_2 = notificationController;
        NotificationErrorStats notificationErrorHandler = NotificationErrorHandler_Provider.INSTANCE.get();
        notificationErrorHandler.getClass();
        notificationBuildTask.g = notificationErrorHandler;
        NotificationStatusReporter notificationStatusReporter = NotificationStatusReporter_Provider.INSTANCE.get();
        notificationStatusReporter.getClass();
        notificationBuildTask.h = notificationStatusReporter;
        MoshiHolder moshi = MetrixMoshi_Provider.INSTANCE.get();
        moshi.getClass();
        notificationBuildTask.i = moshi;
    }

    /**
     * Sets fields a to d of the activity, in that order, to the moshi holder, the action context
     * factory, the message sender holder and the file downloader.
     */
    public final void c(PopupDialogActivity popupDialogActivity) {
        MoshiHolder moshi = MetrixMoshi_Provider.INSTANCE.get();
        moshi.getClass();
        popupDialogActivity.a = moshi;
        Context context = Context_Provider.INSTANCE.get();
        context.getClass();
        ActionContextFactory actionContextFactory = ActionContextFactory_Provider.INSTANCE.get();
        actionContextFactory.getClass();
        popupDialogActivity.b = actionContextFactory;
        SecondProviderHolder secondProviderHolder = MessageSender_Provider.INSTANCE.get();
        secondProviderHolder.getClass();
        popupDialogActivity.c = secondProviderHolder;
        FileDownloader fileDownloader = FileDownloader_Provider.INSTANCE.get();
        fileDownloader.getClass();
        popupDialogActivity.d = fileDownloader;
    }
}
