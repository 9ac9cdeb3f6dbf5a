package ralriza;

import android.content.Context;
import android.view.ViewStub;

import com.android.setupwizardlib.TemplateLayout;

/**
 * Holds the template's context and one of its view stubs.
 */
public class TemplateStubHolder implements TemplateMixin {
    public final ViewStub stub;
    public final Context context;

    public TemplateStubHolder(TemplateLayout template) {
        context = template.getContext();
        // A view of another type throws ClassCastException here; a null lookup stays null.
        stub = (ViewStub) template.e(com.android.setupwizardlib.f_2.j);
    }
}
