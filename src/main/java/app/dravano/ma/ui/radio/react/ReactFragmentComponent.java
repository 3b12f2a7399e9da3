package app.dravano.ma.ui.radio.react;

import g.b.b;

public interface ReactFragmentComponent extends b<ReactFragment> {
    interface ReactFragmentComponentBuilder extends b.a<ReactFragment> {
    }
}
