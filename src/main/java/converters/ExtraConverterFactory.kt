package converters

import converter.ConverterFactory

/** The same converter, under the name the gateway client adds it by. */
class ExtraConverterFactory : ConverterFactory()
