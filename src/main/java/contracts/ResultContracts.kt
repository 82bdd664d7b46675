/*
 * Each call returns a new StartActivityForResult contract for use with registerForActivityResult.
 */
package contracts

import androidx.activity.result.contract.ActivityResultContracts

object ResultContracts {
    fun create() = ActivityResultContracts.StartActivityForResult()
}
