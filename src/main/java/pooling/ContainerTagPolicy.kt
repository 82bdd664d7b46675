package pooling

import android.view.ViewParent

/** Steps from a view parent to its own parent. */
object ContainerTagPolicy : (ViewParent) -> ViewParent? {
    override fun invoke(parent: ViewParent): ViewParent? = parent.parent
}
